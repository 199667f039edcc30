// Stand-in for Google Mobile Ads' AdLoader and AdLoader.Builder under their shrunk names (ba.f_2, ba.f_2.a_2), on the AdLoader stand-in.
package ba

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAdOptions

/** The built loader: `a(request)` is loadAd. */
class f_2(private val loader: AdLoader) {

    fun a(request: ja.n2_2) {
        loader.loadAd(request.request)
    }

    /** The builder: `b(listener)` = forNativeAd, `c(listener)` = withAdListener, `b.zzo(options)` = withNativeAdOptions, `a()` = build. */
    class a_2(context: Context, adUnitId: String) {
        private val builder = AdLoader.Builder(context, adUnitId)

        @JvmField
        val b = Options(builder)

        fun b(listener: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener): a_2 {
            builder.forNativeAd(listener)
            return this
        }

        fun c(listener: AdListener): a_2 {
            builder.withAdListener(listener)
            return this
        }

        fun a(): f_2 = f_2(builder.build())
    }

    class Options(private val builder: AdLoader.Builder) {
        fun zzo(options: NativeAdOptions) {
            builder.withNativeAdOptions(options)
        }
    }
}
