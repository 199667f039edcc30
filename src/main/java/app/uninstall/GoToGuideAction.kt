package app.uninstall

import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.tracking.Analytics
import app.ui.switches.ShowDialogCoroutine

import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallGuideActivity

import ui.c1_2
import ui.q0_2

class GoToGuideAction(@JvmField val activity: UninstallGuideActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        // 把字符串传给主页，并启动
        MainActivity.startShortcutActivity(activity, "goto_guide")
        ConfigStrings.getString("", "")
        ConfigStrings.getString("", "")

        if (AnalyticsLogger.initialized && !AnalyticsLogger.testMode) {
            Analytics.logEvent(activity, ConfigStrings.getString("", ""), "uninstall_vsolution_click")
            ui.e_2.b(
                c1_2.a,
                q0_2.b,
                0,
                ShowDialogCoroutine(activity, "uninstall_vsolution_click", null),
                2
            )
        }
    }
}
