/*
 * Logs each lifecycle callback of the guide screen to the debug log. On every resume it records a
 * "goto_guide" analytics event and refreshes a Compose boolean state with the result of
 * PermissionManager's battery-optimization check for the activity. Because the check reruns on
 * resume, a change the user makes in system settings while away shows up on return.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.AnalyticsLogger
import app.permission.PermissionManager
import logging.DebugLog

class MainGuideLifecycleObserver(
    val activity: Activity,
    val guideState: MutableState<Boolean>
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        DebugLog.instance.log("onCreate")
    }

    override fun onResume(owner: LifecycleOwner) {
        DebugLog.instance.log("onResume")
        AnalyticsLogger.instance.logActivityTracked(activity, "goto_guide")
        val granted = PermissionManager.getInstance()
            .isBatteryOptimizationIgnored(activity)
        // Writing the MutableState triggers recomposition of anything reading guideState.
        guideState.value = granted
    }

    override fun onPause(owner: LifecycleOwner) {
        DebugLog.instance.log("onPause")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        DebugLog.instance.log("onDestroy")
    }
}
