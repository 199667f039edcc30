/*
 * Waits 500 ms, then passes the activity's current intent, when not null, to
 * handleNotificationIntent.
 */
package app.main

import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import kotlinx.coroutines.delay

class MainViewIntentDispatcher(private val activity: MainActivity) {

    suspend operator fun invoke() {
        delay(500)
        activity.intent?.let { intent ->
            activity.handleNotificationIntent(intent)
        }
    }
}
