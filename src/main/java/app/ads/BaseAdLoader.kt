package app.ads

import admanager.AdEventListener
import ads.BaseAdManager
import adrequest.RequestFactory
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.util.Log
import debug.BuildFlags
import app.monitor.AdManager

abstract class BaseAdLoader(
    val adName: String,
    val adTypeId: Int
) : ads.BaseNativeAd(adTypeId) {
    // adTypeId is the layout of the native view (R.layout.card_ad, ...), not an ad unit id.
    init { layoutId = adTypeId }

    /** The constructor under the argument names some cards use. */
    constructor(adUnitId: String, layoutRes: Int, @Suppress("UNUSED_PARAMETER") named: Unit = Unit) : this(adUnitId, layoutRes)
    final override val placement: String get() = adName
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

    /** How the card is shown: 1 compact, 3 big. */
    var displayMode: Int = 3

    var adStyle: Int
        get() = displayMode
        set(value) { displayMode = value }

    fun getAdText(context: Context): String = resolveAdText(context)

    fun hasStorageRoom(context: Context): Boolean = hasCachedAd(context)

    fun loadInternal(context: Context, request: RequestFactory.Builder) = load(context, request.loader)

    fun isLoaded(): Boolean = isReady()

    fun isAdAvailable(): Boolean = isReady()

    /** Puts the loaded ad into [container]; true when there was one. */
    fun showAd(activity: Activity, container: ViewGroup): Boolean {
        val ready = isReady()
        attachView(container)
        return ready
    }

    fun attachTo(activity: Activity, container: ViewGroup) {
        showAd(activity, container)
    }

    fun load(activity: Activity) = loadAd(activity)

    /** An early load (a card of a preload chain); it needs an activity, the given one or the current one. */
    fun preload(context: Context?) {
        (context as? Activity ?: CurrentActivityHolder.current)?.let { loadAd(it) }
    }
}
