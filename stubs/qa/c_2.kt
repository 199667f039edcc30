// Stand-in name for Google Mobile Ads' NativeAd under its shrunk name (qa.c_2).
package qa

typealias c_2 = com.google.android.gms.ads.nativead.NativeAd
