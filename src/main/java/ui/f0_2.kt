package ui

import android.content.Context
import feedback.ui.FeedbackLog

/** The feedback line-log writer (obfuscated name); the third argument is a default-argument mask. */
object f0_2 {
    @JvmStatic
    fun k(context: Context, message: String, mask: Int = 0) {
        FeedbackLog.write(context, message)
    }
}
