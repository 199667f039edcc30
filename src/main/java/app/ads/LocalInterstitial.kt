/*
 * Interstitial whose placement and ad unit text both follow one order: useFallback first, then the
 * keepScreenOn setting, then a default. Loading ends at once when ads are disabled, and remote
 * config never suppresses it.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.permission.ConfigStrings
import belritec.flashlight.flashalertapp.flashlightapp.ad.BaseInterstitial
import app.settings.AppSettings
import storage.AdUnitIds

object LocalInterstitial : BaseInterstitial("") {

    @JvmField
    var useFallback: Boolean = false

    override fun getPlacement(): String {
        return if (useFallback) {
            ConfigStrings.resolve("", "")
        } else if (AppSettings.instance.keepScreenOn) {
            ConfigStrings.resolve("", "")
        } else {
            ConfigStrings.resolve("", "")
        }
    }

    override fun getAdText(context: Context): String {
        ConfigStrings.resolve("", "")
        return if (useFallback) {
            // Each branch yields empty when ConfigStrings is enabled, else the first stored id.
            if (ConfigStrings.isEnabled(context)) "" else AdUnitIds.lookupAll(context, "").values.firstOrNull().orEmpty()
        } else if (AppSettings.instance.keepScreenOn) {
            if (ConfigStrings.isEnabled(context)) "" else AdUnitIds.lookupAll(context, "").values.firstOrNull().orEmpty()
        } else {
            if (ConfigStrings.isEnabled(context)) "" else AdUnitIds.lookupAll(context, "").values.firstOrNull().orEmpty()
        }
    }

    override fun loadAd(activity: Activity) {
        val timer = AdTimer
        val settings = AdSettings
        settings.checkContext(activity.applicationContext)
        // When isAdDisabled is true the listener receives onAdClosed, as after a dismissed ad, and
        // super.loadAd is not reached, so nothing is requested.
        if (isAdDisabled()) {
            listener?.onAdClosed()
            return
        }
        super.loadAd(activity)
    }

    override fun isAdSuppressed(context: Context): Boolean {
        return false
    }
}
