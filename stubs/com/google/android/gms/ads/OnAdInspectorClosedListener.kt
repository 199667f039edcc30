// Stand-in for Google Mobile Ads' OnAdInspectorClosedListener: told when the ad inspector closes, with an error or null.
package com.google.android.gms.ads

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdError?)
}
