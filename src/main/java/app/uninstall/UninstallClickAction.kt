/*
 * Click action for the delete link: it opens UninstallInquiryActivity on top of the guide without
 * finishing it, so the guide stays beneath the new screen.
 */
package app.uninstall

import android.content.Intent

import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.logging.Analytics
import app.ui.switches.ShowDialogCoroutine

import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallGuideActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallInquiryActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UninstallClickAction(@JvmField val activity: UninstallGuideActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, UninstallInquiryActivity::class.java))
        ConfigStrings.getString("", "")
        ConfigStrings.getString("", "")

        // Analytics run only when AnalyticsLogger is initialized and not in test mode: an
        // "uninstall_uninstall_click" event, then a ShowDialogCoroutine for that name in
        // GlobalScope on the IO dispatcher.
        if (AnalyticsLogger.initialized && !AnalyticsLogger.testMode) {
            Analytics.logEvent(activity, ConfigStrings.getString("", ""), "uninstall_uninstall_click")
            GlobalScope.launch(Dispatchers.IO, block = ShowDialogCoroutine(activity, "uninstall_uninstall_click", null))
        }
    }
}
