package tj

import android.util.Log

/** Logcat logger (MainScreen). */
object Logger {
    @JvmStatic
    fun i(message: String) {
        Log.i("Logger", message)
    }
}
