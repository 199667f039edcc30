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

    /** Time the last interstitial closed (same value as app.ads.lastUpdateTime). */
    var lastUpdateTime: Long
        get() = app.ads.lastUpdateTime
        set(value) { app.ads.lastUpdateTime = value }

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
