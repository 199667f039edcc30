/*
 * Logs lifecycle events of the main flash-alert page and, on each resume, records a pending
 * analytics event for the hosting activity; the page adds it to its lifecycle owner and removes it
 * on dispose.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.AnalyticsLogger
import logging.Logger

class MainBelriTecPageLifecycleObserver(private val activity: Activity): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Logger.log("onCreate")
            }
            Lifecycle.Event.ON_START -> {

            }
            Lifecycle.Event.ON_RESUME -> {
                Logger.log("onResume")
                // Sent on every ON_RESUME, the first one included, using the activity passed in at
                // construction.
                AnalyticsLogger.logPendingEvent(activity, "goto_flash_alert")
            }
            Lifecycle.Event.ON_PAUSE -> {
                Logger.log("onPause")
            }
            Lifecycle.Event.ON_STOP -> {
            }
            Lifecycle.Event.ON_DESTROY -> {
                Logger.log("onDestroy")
            }
            Lifecycle.Event.ON_ANY -> {

            }
        }
    }
}
