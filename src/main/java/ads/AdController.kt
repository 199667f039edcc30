package ads

import android.content.Context
import android.view.LayoutInflater
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Receives a loaded native ad for [owner]: shows it in the owner's layout inside a native-ad view,
 * keeps both on the owner and tells the owner's listener; paid events go to the owner's report.
 */
class AdController(private val owner: BaseNativeAd, private val context: Context) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adView = NativeAdView(context)
        LayoutInflater.from(context).inflate(owner.layoutId, adView, true)
        adView.setNativeAd(nativeAd)
        nativeAd.setOnPaidEventListener { value ->
            owner.logPaidEvent(context, value, owner.adUnitId(context), nativeAd.responseInfo?.mediationAdapterClassName, "NATIVE")
        }
        owner.nativeAd = nativeAd
        owner.adView = adView
        owner.isLoading = false
        owner.adStateListener?.onAdLoaded(context)
    }
}
