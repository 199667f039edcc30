package app.upgrade.helper

import android.app.Activity
import app.upgrade.CustomUpgradeChecker
import app.upgrade.UpgradeCheckCallback
import belritec.flashlight.flashalertapp.flashlightapp.R
import callbacks.CheckResultListener
import kotlinx.coroutines.CoroutineScope
import remote.AdSdkManager

/**
 * Result of the update check started from the settings row: a failed check says so; otherwise
 * the side prompt follows its usual rules.
 */
class UpgradeCallbackAdapter(
    private val helper: CustomUpgradeChecker,
    private val activity: Activity,
    private val scope: CoroutineScope,
) : CheckResultListener {
    override fun onCheckResult(success: Boolean) {
        if (!success) {
            AdSdkManager.getInstance().config.feedback.show(activity, activity.getString(R.string.app_update_check_failed))
            return
        }
        UpgradeCheckCallback(helper, false, true, activity, scope).onCheckResult(true)
    }
}
