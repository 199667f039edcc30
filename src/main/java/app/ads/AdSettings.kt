/*
 * Holds process-wide ad flags that other ad classes read and write, and forwards
 * lastInterstitialClosedTime to the package-level property of that name so both share one value.
 */
package app.ads

import android.content.Context
import app.permission.ConfigStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AdSettings {

    @JvmStatic
    fun checkContext(context: Context) {
    }

    @JvmField
    var isFullScreenAdShowing: Boolean = false

    @JvmField
    var isInterstitialShowing: Boolean = false

    /** Time the last interstitial closed (same value as app.ads.lastInterstitialClosedTime). */
    var lastInterstitialClosedTime: Long
        get() = app.ads.lastInterstitialClosedTime
        set(value) { app.ads.lastInterstitialClosedTime = value }

    /** Interstitials switched off for the home screen. */
    @JvmField
    var disableInterstitial: Boolean = false

    init {
        ConfigStrings.resolve("", "")
        ConfigStrings.resolve("", "")
        ConfigStrings.resolve("", "")
        ConfigStrings.resolve("", "")
        CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
    }
}
