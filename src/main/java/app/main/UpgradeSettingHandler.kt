/*
 * Starts an update check on demand when the second flag of the SDK config store is true and the
 * update manager is not yet ready, using UpgradeCallbackAdapter tied to the activity's lifecycle
 * scope; otherwise it does nothing.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import remote.AdSdkManager
import app.upgrade.helper.UpgradeCallbackAdapter
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity

class UpgradeSettingHandler(private val activity: MainActivity) : (String?) -> Unit {
    override fun invoke(source: String?) {
        val helper = activity.upgradeChecker
        val scope = activity.lifecycleScope
        val sdkManager = AdSdkManager.getInstance()
        sdkManager.init()
        val sideCheck = sdkManager.config.store.get().second

        if (sideCheck && !helper.getUpdateManager().isReady) {
            helper.getUpdateManager().checkForUpdate(activity, UpgradeCallbackAdapter(
                helper,
                activity,
                scope
            )
            )
        }
    }
}
