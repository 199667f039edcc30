/*
 * Base for native ad slots. load configures a caller-supplied AdLoader.Builder, hands loaded ads
 * to AdController and sends the request. populate moves the NativeAdView into a container and
 * reports the show result. isReady needs both nativeAd and adView set, and destroy releases both.
 * Several members are aliases over the inherited loading flag, listener and cache calls, kept so
 * banner and card code can reach the same state under different names.
 */
package ads

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import belritec.flashlight.flashalertapp.flashlightapp.R

import app.monitor.AdManager
import config.BuildFlags

// The constructor argument is ignored; the AdChoices placement is always 1.
abstract class BaseNativeAd(layoutId: Int) : BaseAdManager() {

    var nativeAd: NativeAd? = null
    var adView: NativeAdView? = null

    /**
     * Fixed top-right AdChoices corner, used in every request this class builds.
     */
    val adChoicesPlacement: Int = NativeAdOptions.ADCHOICES_TOP_RIGHT
    /**
     * A var, so the layout can be replaced after construction.
     */
    var layoutId: Int = R.layout.ad_native_banner

    override fun destroy(context: Context) {

        val adMonitoring = AdManager.helper
        try {
            isLoading = false
            // The SDK ad is destroyed before its reference is dropped, releasing its resources.
            nativeAd?.destroy()
            nativeAd = null
            adView = null

            val logMessage = "${adName()}:destroy"
            if (BuildFlags.debug) {
                Log.e("ad_log", logMessage)
            }
            adMonitoring.log?.invoke(context, logMessage)
        } catch (e: Exception) {
            e.printStackTrace()
            e.printStackTrace()
            adMonitoring.error?.invoke(context, e)

            // adView is cleared even when a step above throws partway.
            adView = null
        }
    }

    override fun isReady(): Boolean {
        return nativeAd != null && adView != null
    }

    fun load(context: Context, adLoader: AdLoader.Builder) {
        // The application context is passed on, so the callback and listener do not hold the
        // caller's activity.
        val safeContext = context.applicationContext

        // AdController gets this manager and receives each loaded native ad.
        adLoader.forNativeAd(AdController(this, safeContext))

        // Native ad options, passed straight to the loader.
        adLoader.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setAdChoicesPlacement(adChoicesPlacement)
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .build()
        )

        val adRequest = AdRequest.Builder()

        // Register the test device for this request.
        if (BuildFlags.debug) adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        // Listeners hear about loading before the request is sent.
        adStateListener?.onAdLoading(safeContext)

        val adLoaderInstance = adLoader.build()
        // loadAd is asynchronous; results arrive through AdController.
        adLoaderInstance.loadAd(adRequest.build())
    }

    /** Log name of the placement; a banner gives its location. */
    open val placement: String get() = ""

    /**
     * The label is the placement name, which is empty unless a subclass overrides it.
     */
    override fun getAdLabel(): String = placement

    /** Key of the slot the bridge names this ad by. */
    open fun getAdUnitId(): String = ""

    /**
     * Alias of the inherited isLoading flag; reads and writes go straight through.
     */
    var isRequestInFlight: Boolean
        get() = isLoading
        set(value) { isLoading = value }

    /** The banner's listener: the same field as [adStateListener]. */
    var stateListener: adstate.AdStateListener?
        get() = adStateListener as? adstate.AdStateListener
        set(value) { adStateListener = value }

    /** A card's listener ([app.listeners.AdStateListener]); it hears the ad through [adStateListener]. */
    var listener: app.listeners.AdStateListener? = null
        set(value) {
            field = value
            // Setting a card listener replaces adStateListener with its forwarder, or with null
            // when cleared, so any banner listener set through stateListener is dropped.
            adStateListener = value?.forwarder
        }

    /** Nothing to free beyond [destroy] with a context. */
    open fun destroy() {}

    fun hasStorage(context: Context): Boolean = hasCachedAd(context)

    fun handleUnavailable(context: Context) = useCachedAd(context)

    fun buildConfig(context: Context): String = adUnitId(context)

    /**
     * Same as populate.
     */
    fun attachView(adLayout: ViewGroup) = populate(adLayout)

    fun populate(adLayout: ViewGroup) {
        // Without an adView nothing happens and no show result is sent.
        adView?.let { ad ->
            try {
                // Clears the target, then empties the view's old parent so addView below does not
                // fail while the view is still attached.
                adLayout.removeAllViews()
                (ad.parent as ViewGroup?)?.removeAllViews()
                adLayout.addView(ad)
                ad.visibility = View.VISIBLE
                // Success is reported only after the view is attached and visible.
                adStateListener?.onShowResult(true)
            } catch (e: Exception) {
                // Any failure while moving the view is reported as a failed show.
                adStateListener?.onShowResult(false)
            }
        }
    }

}
