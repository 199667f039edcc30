package app.ads

import android.content.Context

/** "Make sure the ad SDK is set up" under the name the banners use: [AdSettings.checkContext]. */
object AdsInitializer {
    @JvmStatic
    fun checkContext(context: Context) {
        AdSettings.checkContext(context)
    }
}
