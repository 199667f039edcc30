/*
 * Observer callback that logs a tracked event and an uninstall-tracking event when the auto-start
 * web guide reports it was shown. Null and false values log nothing.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import app.logging.AnalyticsLogger

class AutoStartWebShownCallback(
    private val activity: Activity
) : Function1<Boolean?, Unit> {

    override fun invoke(shown: Boolean?) {
        if (shown != null) {
            if (shown) {
                AnalyticsLogger.logTrackedEvent(activity, "autoStart_web_show")
                AnalyticsLogger.logUninstallEvent(activity, "uninstall_autoStart_web_show")
            }
        }
    }
}
