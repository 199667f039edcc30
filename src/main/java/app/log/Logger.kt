/*
 * Every line is logged under currentTag, so a tag set by one caller applies to all later calls.
 */
package app.log

import android.util.Log

/** Logcat logger with a current tag. */
object Logger {
    @JvmStatic
    var currentTag: String = "Logger"

    @JvmStatic
    fun tag(tag: String) {
        currentTag = tag
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(currentTag, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(currentTag, message)
    }
}
