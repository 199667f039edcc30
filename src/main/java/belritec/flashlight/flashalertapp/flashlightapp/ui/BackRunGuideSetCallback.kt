/*
 * Observer for the protect-state index. It logs the web-guide-set tracked and uninstall events
 * only when the index is positive; null, zero and negative values log nothing.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import app.logging.AnalyticsLogger

class BackRunGuideSetCallback(
    private val activity: Activity
) : Function1<Int?, Unit> {

    override fun invoke(index: Int?) {
        if (index != null && index > 0) {
            AnalyticsLogger.logTrackedEvent(activity, "back_run_web_guide_set")
            AnalyticsLogger.logUninstallEvent(activity, "uninstall_back_run_web_set")
        }
    }
}
