package debug

import android.util.Log

/** Debug line to logcat (tag, message). */
object DebugLog {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag.ifEmpty { "DebugLog" }, message)
    }
}
