// Stand-in for Google Mobile Ads' OnPaidEventListener: receives paid events (the stand-in ads never pay).
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
