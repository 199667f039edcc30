package log

import android.util.Log

/** Logcat logger reached as `Logger.holder` (tag set per call site) or `Logger.instance`. */
class Logger(var tag: String = "Logger") {
    fun info(message: String) {
        Log.i(tag, message)
    }

    fun debug(message: String) {
        Log.d(tag, message)
    }

    fun log(message: String) {
        Log.i(tag, message)
    }

    companion object {
        @JvmField
        val holder = Logger()

        @JvmField
        val instance = Logger()
    }
}
