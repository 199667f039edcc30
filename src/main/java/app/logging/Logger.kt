/*
 * All three levels log under the fixed tag "Logger", whatever tag app.log.Logger currently holds.
 */
package app.logging

import android.util.Log

/** Logcat logger (ads, belritec ui). */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
