package logging

import android.util.Log
import feedback.ui.AppHolder
import feedback.ui.FeedbackLog

/** File log: the line goes to logcat under its tag and to the feedback log file. */
object FileLogger {
    @JvmStatic
    fun log(message: String, tag: String) {
        Log.i(tag, message)
        AppHolder.application?.let { FeedbackLog.write(it, "$tag: $message") }
    }
}
