/*
 * AutoStartClickAction registers this on protectState; only a positive id logs the auto-start
 * web-set event, through both analytics calls, while null, zero and negative ids do nothing.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import app.logging.AnalyticsLogger

class AutoStartWebObserver(val activity: Activity) : Function1<Int?, Unit> {

    override fun invoke(webId: Int?) {
        // Log only when a positive value arrives.
        if (webId != null && webId > 0) {
            val analyticsLoggerInstance = AnalyticsLogger.fallbackInstance

            analyticsLoggerInstance.logTrackedEvent(activity, "autoStart_web_set")
            AnalyticsLogger.logEventAsync(activity, "uninstall_autoStart_web_set")
        }
    }
}
