package app.ads

import admanager.AdEventListener
import ads.BaseAdManager
import adrequest.RequestFactory
import android.app.Activity
import android.util.Log
import debug.BuildFlags
import app.monitor.AdManager

abstract class BaseAdLoader(
    val adName: String,
    val adTypeId: Int
) : ads.BaseNativeAd(adTypeId) {
    // adTypeId is the layout of the native view (R.layout.card_ad, ...), not an ad unit id.
    init { layoutId = adTypeId }
    final override fun getPlacement(): String = adName
    final override fun getAdUnitId(): String = getAdId()
    final override fun destroy() {
    }

    fun loadAd(activity: Activity) {
        AdSettings.checkContext(activity)
        if (isReady()) return
        val context = activity.applicationContext
        val helper = AdManager.helper
        if (isLoading || isReady() || adView != null) return
        val appCtx = context.applicationContext
        if (hasStorageRoom(appCtx)) {
            handleUnavailable(appCtx)
            return
        }
        try {
            val ad = RequestFactory.Builder(appCtx, getAdText(appCtx))
            ad.setListener(AdEventListener(this, appCtx))
            loadInternal(appCtx, ad)
            isLoading = true
            val msg = "$adName load"
            if (BuildFlags.enabled) {
                Log.e("ad_log", msg)
            }
            helper.onLog?.invoke(appCtx, msg)
        } catch (e: Exception) {
            e.printStackTrace()
            isLoading = false
            listener?.onFailed("$adName:${e.message}")
            e.printStackTrace()
            helper.onError?.invoke(appCtx, e)
        }
    }

    abstract fun getAdId(): String
}
