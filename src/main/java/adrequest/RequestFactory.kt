package adrequest

import android.content.Context
import com.google.android.gms.ads.AdListener

/** Builder of a native-ad request for one unit id (the SDK's AdLoader builder). */
object RequestFactory {
    class Builder(context: Context, adUnitId: String) {
        val loader = ba.f_2.a_2(context, adUnitId)

        fun setListener(listener: AdListener): Builder {
            loader.c(listener)
            return this
        }
    }
}
