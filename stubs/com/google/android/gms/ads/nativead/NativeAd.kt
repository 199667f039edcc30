// Stand-in for Google Mobile Ads' NativeAd: a placeholder native ad with a plain headline and no other assets.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import android.net.Uri
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val advertiser: String?
    abstract val icon: Image?
    abstract val starRating: Double?
    abstract val responseInfo: ResponseInfo?

    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    abstract fun destroy()

    abstract class Image {
        abstract val drawable: Drawable?
        abstract val uri: Uri?
        abstract val scale: Double
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

internal class PlaceholderNativeAd : NativeAd() {
    override val headline: String? = "Ad"
    override val body: String? = null
    override val callToAction: String? = null
    override val advertiser: String? = null
    override val icon: Image? = null
    override val starRating: Double? = null
    override val responseInfo: ResponseInfo? = ResponseInfo(null, null)

    // Nothing is paid, so the listener is never called.
    override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}

    override fun destroy() {}
}
