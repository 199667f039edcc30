// Stand-in for Google Mobile Ads' AdLoader: loadAd hands the native-ad listener a placeholder native ad on the main looper.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.PlaceholderNativeAd

class AdLoader private constructor(
    private val nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    var isLoading: Boolean = false
        private set

    /**
     * Unlike the real loader, the request goes unused and the AdListener is never called. Every
     * load posts a placeholder native ad to the native-ad listener.
     */
    fun loadAd(request: AdRequest) {
        isLoading = true
        mainHandler.post {
            isLoading = false
            nativeAdLoadedListener?.onNativeAdLoaded(PlaceholderNativeAd())
        }
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var nativeAdLoadedListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        private var nativeAdOptions: NativeAdOptions? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder {
            nativeAdLoadedListener = listener
            return this
        }

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun withNativeAdOptions(options: NativeAdOptions): Builder {
            nativeAdOptions = options
            return this
        }

        fun build(): AdLoader = AdLoader(nativeAdLoadedListener, adListener)
    }
}
