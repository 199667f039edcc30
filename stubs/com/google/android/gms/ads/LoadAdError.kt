// Stand-in for Google Mobile Ads' LoadAdError: an AdError from a failed load, with the response info.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String, val responseInfo: ResponseInfo?) :
    AdError(code, message, domain)
