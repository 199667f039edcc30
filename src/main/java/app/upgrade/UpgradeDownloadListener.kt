/*
 * Reacts to the upgrade dialog by logging analytics events. On show, it attaches a ListenerAdapter
 * wrapping the owner to the update manager. Dismissing does nothing.
 */
package app.upgrade

import adapters.ListenerAdapter
import android.app.Activity
import app.logging.AnalyticsLogger
import app.settings.AppSettings

class UpgradeDownloadListener(
    private val activity: Activity,
    private val owner: CustomUpgradeChecker,
    private val sourceId: Int
) : UpgradeDialogListener() {

    override fun onShow() {
        AnalyticsLogger.instance.logEvent(activity, "update_passive_show")
        owner.getUpdateManager().listener = ListenerAdapter(owner)
    }

    override fun onDismiss() = Unit

    override fun onConfirm() {
        AnalyticsLogger.instance.logEvent(activity, "update_passive_click")
        // On confirm, retryCount is set to 2 after the click event is logged.
        AppSettings.instance.retryCount = 2
        AppSettings.instance.fontSize = sourceId
    }
}
