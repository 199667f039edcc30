// Stand-in for Google Mobile Ads' native-ad options parcel (shrunk name zzbfc): the AdChoices placement and media aspect ratio are kept.
package com.google.android.gms.internal.ads

import com.google.android.gms.ads.nativead.NativeAdOptions

class zzbfc(
    val version: Int,
    val returnUrlsForImageAssets: Boolean,
    val imageOrientation: Int,
    val requestMultipleImages: Boolean,
    val adChoicesPlacement: Int,
    val videoOptions: Any?,
    val requestCustomMuteThisAd: Boolean,
    val mediaAspectRatio: Int,
    val swipeGestureDirection: Int,
    val tapsAllowed: Boolean
) {
    fun toOptions(): NativeAdOptions = NativeAdOptions.Builder()
        .setAdChoicesPlacement(adChoicesPlacement)
        .setMediaAspectRatio(mediaAspectRatio)
        .build()
}
