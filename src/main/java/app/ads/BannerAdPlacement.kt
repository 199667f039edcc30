/*
 * A banner placement whose ad text is empty when ConfigStrings suppresses ads for the context, and
 * otherwise is the first value of the map that Analytics loads.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import app.permission.ConfigStrings
import analytics.Analytics

@SuppressLint("StaticFieldLeak")
object BannerAdPlacement : BannerAd(
    adUnitId = ConfigStrings.get("", "")
) {
    override fun resolveAdText(context: Context): String {
        ConfigStrings.get("", "")
        return when {
            ConfigStrings.isSuppressed(context) -> ""
            else -> Analytics.loadMap(context, "").values.firstOrNull() ?: ""
        }
    }

    override fun getAdUnitId(): String = ""

    /**
     * This reads the getAdUnitId override, so it also yields the empty string.
     */
    override val bannerAdId: String
        get() = getAdUnitId()
}
