package app.vendor

import android.util.Log

/** Logcat logger reached as `Logger.instance`. */
class Logger(var tag: String = "Logger") {
    fun e(message: String) {
        Log.e(tag, message)
    }

    fun log(message: String) {
        Log.i(tag, message)
    }

    companion object {
        @JvmField
        val instance = Logger()
    }
}
