/*
 * Singleton interstitial that picks its ad unit text, throttles shows by the time since the last
 * interstitial closed, and lets remote config suppress it. Its static entry points look up the
 * activity in CurrentActivityHolder. They do nothing when none is held, so they only act after
 * ActivityTracker has seen an activity. loadForHomeScreen just delegates to loadAd.
 */
package app.ads

import android.content.Context
import app.permission.ConfigStrings
import app.identity.AppContextHolder
import belritec.flashlight.flashalertapp.flashlightapp.ad.BaseInterstitial
import logging.Logger
import remoteconfig.ConfigProvider
import storage.AdUnitIds

object InterstitialController : BaseInterstitial(
    if (AppContextHolder.isDebug) ConfigStrings.resolve("", "")
    else ConfigStrings.resolve("", "")
) {

    override fun getAdText(context: Context): String {
        val isDebug = AppContextHolder.isDebug
        ConfigStrings.resolve("", "")
        return if (ConfigStrings.isEnabled(context)) {
            ""
        } else if (isDebug) {
            AdUnitIds.lookupAll(context, "").values.firstOrNull().orEmpty()
        } else {
            AdUnitIds.lookupAll(context, "").values.firstOrNull().orEmpty()
        }
    }

    override fun shouldSkipAd(context: Context): Boolean {
        val now = System.currentTimeMillis()
        val diff = now - lastInterstitialClosedTime
        ConfigStrings.resolve("", "")
        val timeout = ConfigProvider.getString(
            ConfigStrings.resolve("", ""),
            60_000L.toString()
        ).toLongOrNull() ?: 60_000L
        // Skips while no more than the remote-config timeout has passed since the last close; an
        // unset or non-numeric value falls back to 60 s. Example: closed 45 000 ms ago with the
        // default gives 45 000 <= 60 000, so it is skipped; at 60 001 ms it is not.
        return diff <= timeout
    }

    override fun isAdSuppressed(context: Context): Boolean {
        ConfigStrings.resolve("", "")
        // Suppressed only when the remote-config value, read with a resolved default, equals
        // another resolved string.
        return ConfigProvider.getString(
            ConfigStrings.resolve("", ""),
            ConfigStrings.resolve("", "")
        ) == ConfigStrings.resolve("", "")
    }

    /**
     * Shows the interstitial on the current activity, if there is one.
     */
    @JvmStatic
    fun showInterstitial(placeholderString: String) {
        ConfigStrings.resolve("", "")
        CurrentActivityHolder.current?.let { activity ->
            val logger = Logger
            logger.tag(ConfigStrings.resolve("", ""))
            logger.log(
                "${getPlacement()}${
                    ConfigStrings.resolve(
                        "", ""
                    )
                }$placeholderString]"
            )
            showAd(activity)
        }
    }

    /**
     * Starts loading the interstitial on the current activity; [tag] names the caller in logs.
     */
    @JvmStatic
    fun loadAd(tag: String) {
        CurrentActivityHolder.current?.let { activity -> loadAd(activity) }
    }

    /** Loads the interstitial for the home screen, as [loadAd]. */
    @JvmStatic
    fun loadForHomeScreen(tag: String) {
        loadAd(tag)
    }
}
