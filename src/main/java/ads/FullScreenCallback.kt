package ads

import android.content.Context
import belritec.flashlight.flashalertapp.flashlightapp.AppGlobals
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Full-screen events of a shown interstitial, passed on to the owner's [AdConfig.fallbackListener].
 * The shown ad is used up: the owner drops it when it is dismissed or fails to show.
 */
class FullScreenCallback(private val owner: AdConfig, private val context: Context) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        owner.adShown = true
        AppGlobals.fullScreenAdShowing = true
        owner.fallbackListener?.onAdResult(true)
    }

    override fun onAdImpression() {
        owner.fallbackListener?.onAdImpression(context)
    }

    override fun onAdClicked() {
        owner.fallbackListener?.onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        owner.interstitialAd = null
        AppGlobals.fullScreenAdShowing = false
        owner.fallbackListener?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        owner.interstitialAd = null
        AppGlobals.fullScreenAdShowing = false
        owner.fallbackListener?.onAdResult(false)
    }
}
