package app.uninstall

import android.content.Intent

import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.tracking.Analytics
import app.ui.switches.ShowDialogCoroutine

import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallGuideActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallInquiryActivity

import ui.c1_2
import ui.q0_2

class UninstallClickAction(@JvmField val activity: UninstallGuideActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, UninstallInquiryActivity::class.java))
        ConfigStrings.getString("", "")
        ConfigStrings.getString("", "")

        if (AnalyticsLogger.initialized && !AnalyticsLogger.testMode) {
            Analytics.logEvent(activity, ConfigStrings.getString("", ""), "uninstall_uninstall_click")
            ui.e_2.b(
                c1_2.a,
                q0_2.b,
                0,
                ShowDialogCoroutine(activity, "uninstall_uninstall_click", null),
                2
            )
        }
    }
}
