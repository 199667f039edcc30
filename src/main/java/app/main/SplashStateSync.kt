/*
 * Sends two debug analytics events recording the splash and guide flags as text, e.g.
 * showSplash_true and showGuide_false, reading the states' values at the moment run is called.
 */
package app.main

import androidx.compose.runtime.MutableState
import app.logging.AnalyticsLogger
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity

class SplashStateSync(
    private val activity: MainActivity,
    private val showSplashState: MutableState<Boolean>,
    private val showGuideState: MutableState<Boolean>
) {
    fun run() {
        AnalyticsLogger.logDebugEvent(
            activity,
            "showSplash_" + showSplashState.value
        )
        AnalyticsLogger.logDebugEvent(
            activity,
            "showGuide_" + showGuideState.value
        )
    }
}
