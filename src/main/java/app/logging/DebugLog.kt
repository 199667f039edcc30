package app.logging

import android.util.Log

/** Debug lines to logcat with a current tag. */
object DebugLog {
    @JvmStatic
    var currentTag: String = "DebugLog"

    @JvmStatic
    fun tag(tag: String) {
        currentTag = tag
    }

    @JvmStatic
    fun log(message: String) {
        Log.d(currentTag, message)
    }
}
