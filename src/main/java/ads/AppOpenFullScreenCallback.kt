/*
 * Relays the full-screen lifecycle of an app open ad to the owning manager's listener, the shared
 * AppGlobals.fullScreenAdShowing flag and the log hooks. AppOpenManager.showAd installs it just
 * before calling show. Both dismissal and show failure destroy the manager's ad and report
 * onAdClosed, so a fresh load is needed before the next show. Each event is logged to Logcat in
 * debug builds and to AdManager.helper.log when that hook is set.
 */
package ads

import android.content.Context
import android.util.Log

import belritec.flashlight.flashalertapp.flashlightapp.AppGlobals

import app.monitor.AdManager
import app.ads.AppOpenAdManager
import config.BuildFlags
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(owner: AppOpenAdManager, val context: Context) : FullScreenContentCallback() {

    /**
     * The constructor takes the concrete AppOpenAdManager but keeps it as its AppOpenManager base,
     * which holds the ad, the listener and destroy.
     */
    val owner: AppOpenManager = owner

    override fun onAdClicked() {
        // Called when a click is recorded for an ad.
        owner.adStateListener?.onAdClicked()
        val logMessage = "${owner.adName()} onAdClicked."
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        context?.let {
            AdManager.helper.log?.invoke(it, logMessage)
        }
        owner.trackClick(context)
    }

    override fun onAdDismissedFullScreenContent() {
        // Set the reference to null so isReady() returns false.
        AppGlobals.fullScreenAdShowing = false
        // destroy clears the ad, isShowing and isLoading, so isReady() turns false and loadAd can
        // start a new request.
        owner.destroy(context)
        val logMessage = "${owner.adName()} onAdDismissedFullScreenContent."
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        context?.let {
            AdManager.helper.log?.invoke(it, logMessage)
        }
        // onAdClosed is sent only after the ad is dropped, so a listener that reloads here does
        // not find the old ad.
        owner.adStateListener?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Called when an ad fails to show full screen content.
        AppGlobals.fullScreenAdShowing = false
        owner.destroy(context)
        val logMessage =
            "${owner.adName()} onAdFailedToShowFullScreenContent: ${adError.message}"
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        context?.let {
            AdManager.helper.log?.invoke(it, logMessage)
        }
        // A show failure is reported to the listener as a close, not as onShowResult(false).
        owner.adStateListener?.onAdClosed()
    }

    override fun onAdImpression() {
        // Called when an impression is recorded for an ad.
        owner.adStateListener?.onAdImpression()
        val logMessage = "${owner.adName()} onAdImpression."
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        context?.let {
            AdManager.helper.log?.invoke(it, logMessage)
        }
    }

    override fun onAdShowedFullScreenContent() {
        // Called when an ad is shown.
        AppGlobals.fullScreenAdShowing = true
        val logMessage = "${owner.adName()} onAdShowedFullScreenContent."
        if (BuildFlags.debug) Log.e("ad_log", logMessage)
        context?.let {
            AdManager.helper.log?.invoke(it, logMessage)
        }
        // The successful show result comes from here, after display, not from showAd.
        owner.adStateListener?.onShowResult(true)
    }


}
