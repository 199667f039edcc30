/*
 * AdController singleton whose debug or release ad unit comes from ConfigLookup. Its listener,
 * installed once at object creation, reports load and show outcomes to AdEventHub under the
 * placement key. A close also starts a preload through InterstitialPreloader, so the next
 * interstitial is requested as soon as one is dismissed. Reports are skipped when
 * AdEventHub.handler is null.
 */
package app.ads

import adunits.ConfigLookup
import android.annotation.SuppressLint
import android.content.Context
import app.permission.ConfigStrings
import app.identity.AppContextHolder
import listeners.AdStateListener
import logging.Logger
import tracking.AdEventHub

@SuppressLint("StaticFieldLeak")
object PrimaryInterstitialAd : AdController(
    if (AppContextHolder.isDebug) ConfigStrings.resolve("", "")
    else ConfigStrings.resolve("", "")
) {

    override fun getPlacementKey(): String = ConfigStrings.resolve("", "")

    override fun getAdText(context: Context): String {
        val flag = AppContextHolder.isDebug
        ConfigStrings.resolve("", "")
        return ConfigLookup.resolveAdUnit(context, flag)
    }

    init {
        listener = object : AdStateListener {
            override fun onLoaded(backup: Boolean) {
                val logger = Logger
                logger.tag(ConfigStrings.resolve("", ""))
                logger.log(
                    PrimaryInterstitialAd.adName + ConfigStrings.resolve("", "") + backup
                )
                AdEventHub.handler?.reportLoad(getPlacementKey(), backup, LoadCallback)
            }

            override fun onClosed(context: Context?) {
                // A null context skips the preload but still reports the show as successful.
                context?.let { InterstitialPreloader.preload(it) }
                AdEventHub.handler?.reportShow(getPlacementKey(), true, CloseCallback)
            }

            override fun onFailed(reason: String) {
                AdEventHub.handler?.reportShow(getPlacementKey(), false, FailCallback)
            }
        }
    }
}
