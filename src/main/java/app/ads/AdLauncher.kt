package app.ads

import android.app.Activity
import app.listeners.AdStateListener
import app.logging.Logger
import app.permission.ConfigStrings
import app.ui.switches.SwitchState

object AdLauncher {

    fun showInterstitialIfReady(activity: Activity, key: String): Boolean {
        Logger.logError(ConfigStrings.getString("", ""))

        val holder = AdConfig.INSTANCE
        Logger.logDebug(holder.logTag + ConfigStrings.getString("", "") + key + "]")

        val recentlyShown = Math.abs(System.currentTimeMillis() - AppOpenAdManager.lastShownTime) < 0x258L
        val tag2 = holder.logTag
        if (recentlyShown) return run {
            Logger.logError(ConfigStrings.getString("", ""))
            Logger.logDebug(tag2 + ConfigStrings.getString("", ""))
            false
        }

        if (SwitchState.enabled) return run {
            Logger.logError(ConfigStrings.getString("", ""))
            Logger.logDebug(tag2 + ConfigStrings.getString("", ""))
            false
        }

        val listener = object : AdStateListener() {
            override fun onClosed() {
                AdSettings.lastUpdateTime = System.currentTimeMillis()
            }
        }

        val adHolder: AdInterstitialHolder = AdInterstitialHolder.INSTANCE
        if (adHolder.isReady()) {
            adHolder.setListener(null)
            adHolder.setListener(listener)
            adHolder.showAd(activity)
            return true
        }

        if (holder.isReady()) {
            holder.setListener(null)
            holder.setListener(listener)
            holder.showAd(activity)
            return true
        }
        return false
    }
}
