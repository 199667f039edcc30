/*
 * Loads, keeps and shows a single app open ad over WelcomeBackActivity, reading its ad unit and
 * name through adUnitId and adName. loadAd fetches an ad unless one is loading or still fresh, and
 * the load callback stores it with its load time. showAd checks isShowing and freshness, installs
 * AppOpenFullScreenCallback and calls show. The ad, isShowing and isLoading are shared with that
 * callback, which calls destroy on dismissal or show failure. Each step is logged to Logcat in
 * debug builds and to AdManager.helper.log.
 */
package ads

import android.content.Context
import android.util.Log

import belritec.flashlight.flashalertapp.flashlightapp.AppGlobals

import app.monitor.AdManager
import app.ads.AppOpenAdManager
import belritec.flashlight.flashalertapp.flashlightapp.activity.WelcomeBackActivity
import config.BuildFlags

import java.util.Date

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

abstract class AppOpenManager : BaseAdManager() {

    /**
     * The loaded ad; null before the first load, after a failed load and after destroy.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * True from the show() call until destroy; while set, showAd refuses a second show.
     */
    var isShowing: Boolean = false
    /**
     * Wall-clock millis of the last successful load, read by isReady for expiry.
     */
    var loadTime: Long = 0

    /**
     * Resets all state so the next loadAd can proceed. Detaching the callback first stops the old
     * ad from reporting into this manager; with no ad held, only the flags and the log run.
     */
    override fun destroy(context: Context) {
        val adMonitoring = AdManager.helper
        try {
            isShowing = false
            isLoading = false
            appOpenAd?.setFullScreenContentCallback(null)
            appOpenAd = null
            val logMessage = "${adName()} :destroy"
            if (BuildFlags.debug) Log.e("ad_log", logMessage)
            adMonitoring.log?.invoke(context, logMessage)
        } catch (e: Throwable) {
            e.printStackTrace()
            e.printStackTrace()
            adMonitoring.error?.invoke(context, e)
        }
    }

    // A loaded ad is kept for four hours.
    override fun isReady(): Boolean {
        // Example: loaded at t=0, the ad counts as ready until 14,399,999 ms and not from
        // 14,400,000 ms; an expired ad stays in the field until destroy.
        return appOpenAd != null && Date().time - loadTime < 14400000L
    }

    fun loadAd(context: Context) {
        // Returns early so no second request starts while one is pending or while a fresh ad is
        // held.
        if (isLoading || isReady()) return
        // A cached ad, when present, is used instead of a network request.
        if (hasCachedAd(context)) {
            useCachedAd(context)
            return
        }
        val logMessage = "${adName()} start load ."
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        AdManager.helper.log?.invoke(context, logMessage)
        // Set before the async request so any loadAd call made meanwhile returns early.
        isLoading = true
        val request = AdRequest.Builder().build()
        adStateListener?.onAdLoading(context)
        AppOpenAd.load(
            /* context = */ context,
            /* adUnitId = */ adUnitId(context),
            /* adRequest = */ request,
            /* loadCallback = */ object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoading = false
                    // Uses the same clock as Date().time in isReady, so the age comparison stays
                    // consistent.
                    loadTime = System.currentTimeMillis()
                    adStateListener?.onAdLoaded(context)
                    val logMessage = "${adName()} onAdLoaded ."
                    if (BuildFlags.debug) Log.e("ad_log", logMessage)
                    context?.let {
                        AdManager.helper.log?.invoke(it, logMessage)
                    }
                    // The paid listener is attached per ad, so each loaded ad reports its own
                    // revenue with its own adapter name.
                    ad.setOnPaidEventListener(
                        AdPaidEventListener(this@AppOpenManager, context, ad)
                    )
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    // destroy also clears any old ad and isShowing, so a failed load leaves the
                    // manager empty.
                    destroy(context)
                    val errorMessage = loadAdError.message
                    adStateListener?.onAdFailedToLoad(errorMessage)
                    val logMessage =
                        "${adName()} onAdFailedToLoad: code: ${loadAdError.code}${loadAdError.message}"
                    if (BuildFlags.debug) Log.e("ad_log", logMessage)
                    context?.let {
                        AdManager.helper.log?.invoke(it, logMessage)
                    }
                }
            }
        )
    }

    /**
     * The activity is needed for show(); logging, destroy and the callback get its application
     * context.
     */
    fun showAd(activity: WelcomeBackActivity) {
        val context = activity.applicationContext
        // A show already in progress is reported as failed, and the current ad is left untouched.
        if (isShowing) {
            val logMessage = "${adName()} The open ad is already showing."
            if (BuildFlags.debug) Log.e("ad_log", logMessage)
            context?.let {
                AdManager.helper.log?.invoke(it, logMessage)
            }
            adStateListener?.onShowResult(false)
            return
        }
        if (!isReady()) {
            val logMessage = "${adName()} The app open ad is not ready yet."
            if (BuildFlags.debug) Log.e("ad_log", logMessage)
            context?.let {
                AdManager.helper.log?.invoke(it, logMessage)
            }
            // An expired ad is dropped here; with no ad at all, only the flags are reset.
            destroy(context)
            adStateListener?.onShowResult(false)
            return
        }
        val logMessage = "${adName()} Will show ad."
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        context?.let {
            AdManager.helper.log?.invoke(it, logMessage)
        }
        // The cast requires the concrete subclass to be an AppOpenAdManager, and it runs outside
        // the try below.
        appOpenAd?.setFullScreenContentCallback(AppOpenFullScreenCallback(this as AppOpenAdManager, context))
        try {
            val showLogMessage = adName() + " :show"
            if (BuildFlags.debug) Log.e("ad_log", showLogMessage)
            context?.let {
                AdManager.helper.log?.invoke(it, showLogMessage)
            }
            // The flags are raised before show() so other code sees a show in progress at once.
            isShowing = true
            AppGlobals.fullScreenAdShowing = true
            appOpenAd?.show(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            AdManager.helper.error?.invoke(context, e)
            // A throw from show() resets isShowing, drops the ad (a new load is needed) and reports
            // the show as failed.
            destroy(context)
            AppGlobals.fullScreenAdShowing = false
            adStateListener?.onShowResult(false)
        }
    }
}
