// Stand-in for Google Mobile Ads' built request under its shrunk name (ja.n2_2), over the AdRequest stand-in.
package ja

import com.google.android.gms.ads.AdRequest

class n2_2(val data: m2_2) {
    val request: AdRequest = AdRequest.Builder().build()
}
