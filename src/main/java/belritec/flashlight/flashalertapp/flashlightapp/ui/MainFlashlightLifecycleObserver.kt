/*
 * Logs each lifecycle callback of the flashlight screen to the debug log, and on every resume
 * records a "goto_flashlight" tracked-activity analytics event for the held activity.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.AnalyticsLogger
import logging.DebugLog

class MainFlashlightLifecycleObserver(val activity: Activity) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        DebugLog.instance.log("onCreate")
    }

    override fun onResume(owner: LifecycleOwner) {
        DebugLog.instance.log("onResume")
        // This runs in onResume rather than onCreate, so every return to the screen is counted
        // again.
        AnalyticsLogger.instance.logActivityTracked(activity, "goto_flashlight")
    }

    override fun onPause(owner: LifecycleOwner) {
        DebugLog.instance.log("onPause")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DebugLog.instance.log("onDestroy")
    }
}
