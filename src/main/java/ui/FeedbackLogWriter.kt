package ui

import android.content.Context
import feedback.ui.FeedbackLog

/** The feedback line-log writer: the message becomes a log line; the third argument is a default-argument mask. */
object FeedbackLogWriter {
    @JvmStatic
    fun write(context: Context, message: String, mask: Int = 0) {
        FeedbackLog.write(context, message)
    }
}
