/*
 * Counts activities between their start and stop callbacks and mirrors that into
 * FlashService.canStartInBackground. The flag is raised whenever an activity starts and lowered
 * once the count reaches zero or below, so it tracks whether any activity is in the started state.
 */
package app.ui.switches

import android.app.Activity
import android.app.Application
import android.os.Bundle
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService

object ActivityTracker : Application.ActivityLifecycleCallbacks {
    var startedCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (!FlashService.canStartInBackground) {
            FlashService.canStartInBackground = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount <= 0) {
            FlashService.canStartInBackground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
