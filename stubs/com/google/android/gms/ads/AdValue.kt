// Stand-in for Google Mobile Ads' AdValue: the value of a paid event (the stand-in ads never report one).
package com.google.android.gms.ads

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)
