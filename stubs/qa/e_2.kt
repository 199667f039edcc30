// Stand-in name for Google Mobile Ads' NativeAdView under its shrunk name (qa.e_2).
package qa

typealias e_2 = com.google.android.gms.ads.nativead.NativeAdView
