package nativead

import android.content.Context
import app.ads.BannerAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Load events of a banner's native ad: a failed load frees the banner and tells its listener. */
class NativeAdLoadCallback(private val banner: ads.BaseNativeAd, private val context: Context) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        banner.isLoading = false
        banner.destroy(context)
        banner.stateListener?.onFailed("${banner.placement}:${loadAdError.message}")
    }

    override fun onAdClicked() {
        banner.trackClick(context)
    }

    override fun onAdImpression() {
        banner.adStateListener?.onAdImpression()
    }
}
