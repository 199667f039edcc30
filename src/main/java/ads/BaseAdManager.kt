package ads

import android.content.Context
import android.util.Log
import app.monitor.AdManager
import config.BuildFlags

/**
 * Base of the app's ad holders: load state, the listener that hears the ad's events, and the
 * names a subclass gives its placement (log label, ad unit id).
 */
abstract class BaseAdManager {

    /** Events of one ad; every event is a no-op unless overridden. Several names mean the same event. */
    interface AdEvents {
        fun onAdLoading(context: Context) {}
        fun onAdLoaded(context: Context?) {}
        fun onAdFailed(error: String) {}
        fun onAdFailedToLoad(error: String) = onAdFailed(error)
        fun onAdShown(context: Context) {}
        fun onAdImpression() {}
        fun onAdClicked() {}
        fun onAdDismissed() {}
        fun onAdClosed() = onAdDismissed()
        /** true: the ad went full screen; false: it could not be shown. */
        fun onAdVisibility(visible: Boolean) {}
        fun onShowResult(shown: Boolean) = onAdVisibility(shown)
    }

    var isLoading: Boolean = false

    var adStateListener: AdEvents? = null

    open fun destroy(context: Context) {}

    open fun isReady(): Boolean = false

    /** Log label of the placement. */
    open fun getAdLabel(): String = ""

    /** Ad unit id of the placement ("" when ads are off). */
    open fun resolveAdText(context: Context): String = ""

    fun adName(): String = getAdLabel()

    fun adUnitId(context: Context): String = resolveAdText(context)

    /** No ad unit to request (ads off): the load is skipped. */
    fun hasCachedAd(context: Context): Boolean = adUnitId(context).isEmpty()

    /** Reports the skipped load as a failed one. */
    fun useCachedAd(context: Context) {
        isLoading = false
        val logMessage = "${adName()} no ad unit, load skipped."
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        AdManager.helper.log?.invoke(context, logMessage)
        adStateListener?.onAdFailedToLoad(logMessage)
    }

    fun logPaidEvent(context: Context, value: com.google.android.gms.ads.AdValue, adUnitId: String, adapter: String?, format: String) {
        val logMessage = "${adName()} paid $format: ${value.valueMicros} ${value.currencyCode} (${value.precisionType}) $adUnitId $adapter"
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        AdManager.helper.log?.invoke(context, logMessage)
    }

    fun trackClick(context: Context) {
        val logMessage = "${adName()} click."
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        AdManager.helper.log?.invoke(context, logMessage)
    }
}
