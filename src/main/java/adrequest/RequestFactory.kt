package adrequest

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader

/** Builder of a native-ad request for one unit id (the SDK's AdLoader builder). */
object RequestFactory {
    class Builder(context: Context, adUnitId: String) {
        val loader = AdLoader.Builder(context, adUnitId)

        fun setListener(listener: AdListener): Builder {
            loader.withAdListener(listener)
            return this
        }
    }
}
