/*
 * An interstitial placement that supplies its ad text and two gates from remote config.
 * isAdSuppressed compares a config string with a fixed ConfigStrings value. shouldSkipAd holds the
 * ad back until a configured interval has passed since lastInterstitialClosedTime.
 */
package app.ads

import android.content.Context
import app.permission.ConfigStrings
import analytics.Analytics
import belritec.flashlight.flashalertapp.flashlightapp.ad.BaseInterstitial
import remoteconfig.ConfigProvider

object InterstitialAdPlacement : BaseInterstitial(
    adUnitId = ConfigStrings.get("", "")
) {


    /** The placement itself, as callers name it. */
    val instance: InterstitialAdPlacement
        get() = this

    override fun getAdText(context: Context): String {
        ConfigStrings.get("", "")
        return when {
            ConfigStrings.isSuppressed(context) -> ""
            else -> Analytics.loadMap(context, "").values.firstOrNull() ?: ""
        }
    }

    override fun isAdSuppressed(context: Context): Boolean {
        ConfigStrings.get("", "")
        val cfgKey = ConfigStrings.get("", "")
        val sep = ConfigStrings.get("", "")
        val cfgDelay = ConfigProvider.getString(cfgKey, sep)
        val suppressed = ConfigStrings.get("", "")
        // The ad counts as suppressed only on an exact string match. A missing key yields the sep
        // default, which is compared the same way.
        return cfgDelay == suppressed
    }

    override fun shouldSkipAd(context: Context): Boolean {
        val elapsed = System.currentTimeMillis() - lastInterstitialClosedTime
        ConfigStrings.get("", "")
        val keyInterval = ConfigStrings.get("", "")
        val defaultInterval = (60 * 1_000L).toString()
        val intervalStr = ConfigProvider.getString(keyInterval, defaultInterval)
        // Unparsable values fall back to 60000 ms. Example: closed 45000 ms ago with that default
        // gives 45000 <= 60000, so the ad is skipped, and an elapsed time equal to the interval is
        // skipped too.
        val delay = intervalStr.toLongOrNull() ?: (60 * 1_000L)
        return elapsed <= delay
    }
}
