/*
 * Handles the result of an upgrade check. It records the current version, shows mandatory update
 * info, clears the stored prompt state when a new version number appears, logs an analytics event,
 * and then decides whether to call the owner's main or side show hook. The reset runs before
 * isUpgradeDue is evaluated, so a new version is judged on its cleared counters.
 */
package app.upgrade

import android.app.Activity
import app.logging.AnalyticsLogger
import app.upgrade.helper.UpdateInfo
import app.upgrade.helper.UpgradeStore
import callbacks.CheckResultListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import prefs.PrefRegistry
import prompt.shouldShowUpgradeDialog
import kotlinx.coroutines.Dispatchers
import utils.UpdateUtils

class UpgradeCheckCallback(
    private val owner: CustomUpgradeChecker,
    private val mainCheck: Boolean,
    private val sideCheck: Boolean,
    private val activity: Activity,
    private val scope: CoroutineScope,
) : CheckResultListener {

    override fun onCheckResult(success: Boolean) {
        Logger.holder.apply { tag = "UpgradeChecker" }.info("checkUpgrade: success = $success")
        // This runs even when the check failed, so lastUpgradeCode always holds the manager's
        // current version after a callback.
        owner.lastUpgradeCode = owner.getUpdateManager().currentVersion()


        if (success) {
            if (owner.getUpdateManager().isMandatory()) {
                // UpdateInfo is created once and reused by later callbacks on the same owner.
                if (owner.updateInfo == null) {
                    owner.updateInfo = UpdateInfo(owner.getUpdateManager())
                }
                val info = owner.updateInfo!!
                owner.activity?.let { info.show(it) }
            }

            if (owner.getUpdateManager().isUpgradeAvailable()) {
                val componentActivity = owner.activity
                if (componentActivity != null) {
                    val version = owner.getUpdateManager().currentVersion()
                    val store = UpgradeStore.get(componentActivity)
                    // a new app version resets the stored prompt state
                    if (version != PrefRegistry.storeFor(store.context).prefs.getInt("pi_lcac", 0)) {
                        PrefRegistry.storeFor(UpgradeStore.get(componentActivity).context).putInt("pi_lcac", version)
                        // The limit is set to 100000 and the counters, shown count and interval
                        // count are set to 0. The offset is set to -2, the same default
                        // isUpgradeDue uses when the preference is missing.
                        UpgradeStore.get(componentActivity).updateLimit(100000)
                        UpgradeStore.get(componentActivity).updateCounter(0)
                        val shownStore = UpgradeStore.get(componentActivity)
                        shownStore.shownCount = 0
                        PrefRegistry.storeFor(shownStore.context).putInt("pi_mdstt", 0)
                        val intervalStore = UpgradeStore.get(componentActivity)
                        intervalStore.intervalCount = 0
                        PrefRegistry.storeFor(intervalStore.context).putInt("pi_mdit", 0)
                        val offsetStore = UpgradeStore.get(componentActivity)
                        offsetStore.lastMainShownOffset = -2
                        PrefRegistry.storeFor(offsetStore.context).putInt("pi_lmdsooat", -2)
                        UpgradeStore.get(componentActivity).setHalted(false)
                    }
                }
            }
        }

        val shouldLog = success && (mainCheck || sideCheck)

        if (shouldLog) {
            val latestInfo = owner.getUpdateManager().latestInfo
            // && binds tighter than ||, so hasPendingUpdate alone is enough to log, even when
            // latestInfo is null.
            if (latestInfo != null && (UpdateUtils.isUpdateAvailable(latestInfo) || latestInfo.kind == 3 && latestInfo.status == 11) || owner.hasPendingUpdate()) {
                AnalyticsLogger.instance.logEvent(activity, "check_update")
            }
        }


        // The main hook needs all of these: a successful check, a main check, isUpgradeDue
        // returning true and an available upgrade.
        if (success && mainCheck && CustomUpgradeChecker.isUpgradeDue(activity) && owner.getUpdateManager().isUpgradeAvailable()) {
            owner.onMainShow()
        }

        if (success && sideCheck) {
            // A mandatory or pending update shows the side prompt at once. Otherwise the dialog
            // check runs in a coroutine on the caller's scope.
            if (owner.getUpdateManager().isMandatory() || owner.hasPendingUpdate()) {
                owner.onSideShow()
            } else if (owner.getUpdateManager().isUpgradeAvailable()) {
                scope.launch {
                    val version = owner.getUpdateManager().currentVersion().toString()
                    // shouldShowUpgradeDialog runs on the IO dispatcher; onSideShow then runs back
                    // on the scope's own context.
                    if (withContext(Dispatchers.IO) { shouldShowUpgradeDialog(activity, version) })
                        owner.onSideShow()
                }
            }
        }
    }
}
