/*
 * Click action for the solutions button: it finishes the uninstall guide activity and asks
 * MainActivity to start its shortcut path with the value "goto_guide", using the same activity as
 * context.
 */
package app.uninstall

import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.logging.Analytics
import app.ui.switches.ShowDialogCoroutine

import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallGuideActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GoToGuideAction(@JvmField val activity: UninstallGuideActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        // 把字符串传给主页，并启动
        MainActivity.startShortcutActivity(activity, "goto_guide")
        ConfigStrings.getString("", "")
        ConfigStrings.getString("", "")

        // Analytics run only when AnalyticsLogger is initialized and not in test mode: an
        // "uninstall_vsolution_click" event, then a ShowDialogCoroutine for that name in
        // GlobalScope on the IO dispatcher.
        if (AnalyticsLogger.initialized && !AnalyticsLogger.testMode) {
            Analytics.logEvent(activity, ConfigStrings.getString("", ""), "uninstall_vsolution_click")
            GlobalScope.launch(Dispatchers.IO, block = ShowDialogCoroutine(activity, "uninstall_vsolution_click", null))
        }
    }
}
