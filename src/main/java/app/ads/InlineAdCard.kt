/*
 * An inline banner ad whose constructor unit id depends on the debug flag, while getAdUnitId
 * returns a separate ConfigStrings value used in every report. When an ad loads, it prepares
 * PrimaryInterstitialAd with the given context. It reports loads, failures and visibility changes
 * to the bridge's result handler when one is set, each with a no-op action.
 */
package app.ads

import android.annotation.SuppressLint
import android.content.Context
import adevents.AdStateListener
import resolver.TextResolver
import app.identity.AppContextHolder
import app.permission.ConfigStrings
import bridge.AnalyticsBridge
import logging.Logger

@SuppressLint("StaticFieldLeak")
object InlineAdCard : BannerAd(
    adUnitId = if (AppContextHolder.isDebug) {
        ConfigStrings.get("", "")
    } else {
        ConfigStrings.get("", "")
    }
) {
    override fun resolveAdText(context: Context): String {
        ConfigStrings.get("", "")
        return TextResolver.resolveInlineText(context, AppContextHolder.isDebug)
    }

    init {
        adStateListener = object : AdStateListener {
            override fun onAdLoaded(context: Context?) {
                // This is skipped when the context is null, but the load report still goes out.
                context?.let { PrimaryInterstitialAd.prepare(it) }
                AnalyticsBridge.resultHandler?.reportLoad(getAdUnitId(), true, InlineAdShownAction)
            }

            override fun onAdFailed(error: String) {
                AnalyticsBridge.resultHandler?.reportLoad(getAdUnitId(), false, InlineAdLoadFailedAction)
            }

            override fun onAdVisibility(visible: Boolean) {
                val tag = ConfigStrings.get("", "")
                Logger.d(tag)
                Logger.v(placement + ConfigStrings.get("", "") + visible)
                // Unlike loads, visibility changes go through reportShow with the visible flag.
                AnalyticsBridge.resultHandler?.reportShow(getAdUnitId(), visible, InlineAdChangedAction)
            }
        }
    }

    override
    fun getAdUnitId(): String {
        return ConfigStrings.get("", "")
    }
}
