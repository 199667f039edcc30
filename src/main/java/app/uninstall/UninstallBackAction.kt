package app.uninstall

import app.analytics.Analytics
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.ui.switches.ShowDialogCoroutine
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallInquiryActivity
import kotlin.jvm.internal.Lambda
import ui.c1_2
import ui.e_2
import ui.q0_2

class UninstallBackAction(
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
            e_2.b(
                c1_2.a,
                q0_2.b,
                0,
                ShowDialogCoroutine(activity, "uninstall_ask_back", null), 2)
        }
    }
}
