/*
 * Back action of the uninstall inquiry screen: it finishes the activity and, when analytics is
 * initialized and not in test mode, reports "uninstall_ask_back".
 */
package app.uninstall

import app.analytics.Analytics
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.ui.switches.ShowDialogCoroutine
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallInquiryActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InquiryCloser(
    val activity: UninstallInquiryActivity
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        activity.finish()
        ConfigStrings.decode("", "")
        ConfigStrings.decode("", "")
        if (AnalyticsLogger.initialized &&
            !AnalyticsLogger.testMode) {
            Analytics.logEvent(
                activity,
                ConfigStrings.decode("", ""),
                "uninstall_ask_back"
            )
            // The same event also goes to the feedback log through ShowDialogCoroutine on the IO
            // dispatcher, off the main thread.
            GlobalScope.launch(Dispatchers.IO, block = ShowDialogCoroutine(activity, "uninstall_ask_back", null))
        }
    }
}
