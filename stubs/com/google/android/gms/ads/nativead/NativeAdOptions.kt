// Stand-in for Google Mobile Ads' NativeAdOptions: holds the AdChoices placement and media aspect ratio asked for.
package com.google.android.gms.ads.nativead

/**
 * Holds only AdChoices placement and media aspect ratio; the SDK's builder takes more settings,
 * such as video options, which have no setter here.
 */
class NativeAdOptions private constructor(val adChoicesPlacement: Int, val mediaAspectRatio: Int) {

    class Builder {
        private var adChoicesPlacement = ADCHOICES_TOP_RIGHT
        private var mediaAspectRatio = NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN

        fun setAdChoicesPlacement(placement: Int): Builder {
            adChoicesPlacement = placement
            return this
        }

        fun setMediaAspectRatio(ratio: Int): Builder {
            mediaAspectRatio = ratio
            return this
        }

        fun build(): NativeAdOptions = NativeAdOptions(adChoicesPlacement, mediaAspectRatio)
    }

    companion object {
        const val ADCHOICES_TOP_LEFT = 0
        const val ADCHOICES_TOP_RIGHT = 1
        const val ADCHOICES_BOTTOM_RIGHT = 2
        const val ADCHOICES_BOTTOM_LEFT = 3
        const val NATIVE_MEDIA_ASPECT_RATIO_UNKNOWN = 0
        const val NATIVE_MEDIA_ASPECT_RATIO_ANY = 1
        const val NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE = 2
        const val NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3
        const val NATIVE_MEDIA_ASPECT_RATIO_SQUARE = 4
    }
}
