/*
 * Decides when to show upgrade prompts, using a store of counters that is kept in memory and in
 * preferences. onMainShow and onSideShow are open hooks that only log here. The check callback
 * writes lastUpgradeCode and calls isUpgradeDue before it fires the main hook. A failed download
 * marks the store as halted.
 */
package app.upgrade

import android.content.Context
import app.upgrade.helper.AdConfigSource
import app.upgrade.helper.UpgradeHelper
import app.upgrade.helper.UpgradeStore
import log.Logger
import prefs.PrefRegistry

open class CustomUpgradeChecker : UpgradeHelper() {

    /**
     * Declared final, so every subclass shares this update-manager source.
     */
    final override fun createUpdateManager(): AdConfigSource {
        return AdConfigSource()
    }

    open fun onMainShow() {
        Logger.holder.apply { tag = "UpgradeChecker" }.info("onMainShow")
    }

    open fun onSideShow() {
        Logger.holder.apply { tag = "UpgradeChecker" }.info("onSideShow")
    }

    var lastUpgradeCode: Int = 0

    override fun onUpgradeDownloadFailed() {
        Logger.holder.apply { tag = "UpgradeChecker" }.debug("onUpgradeDownloadFailed")
        // Does nothing when no activity is attached.
        activity?.let { UpgradeStore.get(it).setHalted(true) }
    }

    fun hasPendingUpdate(): Boolean {
        val status = getUpdateManager().latestInfo?.status
        // True only for status values 1, 2 or 3; a null latestInfo gives false.
        return status == 2 || status == 3 || status == 1
    }

    companion object {

        /**
         * Returns false once four or more attempts have been counted. If the store is not halted,
         * the last-shown offset is read lazily from preferences, with -2 when it is missing, and
         * cached on the store. Example: interval 5 and offset -2 give limit 3, so a threshold of 3
         * returns false and a threshold of 4 returns true.
         */
        fun isUpgradeDue(context: Context): Boolean {
            if (UpgradeStore.get(context).attemptCount() < 4) {
                if (!UpgradeStore.get(context).isHalted()) {
                    val store = UpgradeStore.get(context)
                    if (store.lastMainShownOffset == null) {
                        store.lastMainShownOffset = PrefRegistry.storeFor(store.context).prefs.getInt("pi_lmdsooat", -2)
                    }
                    val lastShow = store.lastMainShownOffset ?: -2
                    val limit = UpgradeStore.get(context).interval() + lastShow
                    if (UpgradeStore.get(context).threshold() <= limit) return false
                }
                return true
            }
            return false
        }
    }
}
