/*
 * Shows an interstitial from one of two holders, refusing when an app-open ad was shown within the
 * last 600 ms or when SwitchState.enabled is set. InterstitialAdPlacement is tried before
 * InterstitialController, and whichever one is shown gets a listener that records the close time
 * in AdSettings.
 */
package app.ads

import android.app.Activity
import adevents.AdStateListener
import app.logging.Logger
import app.permission.ConfigStrings
import app.ui.switches.SwitchState
import belritec.flashlight.flashalertapp.flashlightapp.ad.BaseInterstitial

object AdLauncher {

    /**
     * Returns true only when showAd was called; key is used only in the debug log.
     */
    fun showInterstitialIfReady(activity: Activity, key: String): Boolean {
        Logger.logError(ConfigStrings.getString("", ""))

        val holder = InterstitialController
        Logger.logDebug(holder.getPlacement() + ConfigStrings.getString("", "") + key + "]")

        // 0x258 is 600 ms, and Math.abs means a lastShownTime ahead of the clock also counts as
        // recent.
        val recentlyShown = Math.abs(System.currentTimeMillis() - AppOpenAdManager.lastShownTime) < 0x258L
        val placement = holder.getPlacement()
        if (recentlyShown) return run {
            Logger.logError(ConfigStrings.getString("", ""))
            Logger.logDebug(placement + ConfigStrings.getString("", ""))
            false
        }

        if (SwitchState.enabled) return run {
            Logger.logError(ConfigStrings.getString("", ""))
            Logger.logDebug(placement + ConfigStrings.getString("", ""))
            false
        }

        val listener = object : AdStateListener() {
            override fun onAdClosed() {
                AdSettings.lastInterstitialClosedTime = System.currentTimeMillis()
            }
        }

        val adHolder: BaseInterstitial = InterstitialAdPlacement
        if (adHolder.isLoaded()) {
            // Clearing first drops any listener left from an earlier show before the new one is
            // attached.
            adHolder.setListener(null)
            adHolder.setListener(listener)
            adHolder.showAd(activity)
            return true
        }

        // Fallback when the placement holder has nothing loaded; the method returns false if
        // neither holder has an ad loaded.
        if (holder.isLoaded()) {
            holder.setListener(null)
            holder.setListener(listener)
            holder.showAd(activity)
            return true
        }
        return false
    }

    /** Same as [showInterstitialIfReady]. */
    fun launch(activity: Activity, key: String): Boolean = showInterstitialIfReady(activity, key)
}
