// Stand-in for Google Mobile Ads' internal logger (shrunk name zzcat): messages go to the log.
package com.google.android.gms.internal.ads

import android.util.Log

object zzcat {
    @JvmStatic
    fun zzk(message: String, error: Throwable?) {
        Log.w("Ads", message, error)
    }
}
