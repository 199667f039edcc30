/*
 * Observer for the guide-shown flag. It logs the back-run web-guide tracked and uninstall events
 * only when the value is true; null and false log nothing.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import app.logging.AnalyticsLogger

class BackRunGuideShownCallback(
    private val activity: Activity
) : Function1<Boolean?, Unit> {

    override fun invoke(shown: Boolean?) {
        if (shown != null) {
            if (shown) {
                AnalyticsLogger.logTrackedEvent(activity, "back_run_web_guide_show")
                AnalyticsLogger.logUninstallEvent(activity, "uninstall_back_run_web_show")
            }
        }
    }
}
