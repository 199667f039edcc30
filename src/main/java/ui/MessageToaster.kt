package ui

import android.content.Context
import feedback.ui.FeedbackLog

/** Despite its name, the feedback line-log writer ([f0_2.k]): the message becomes a log line. */
object MessageToaster {
    @JvmStatic
    fun show(context: Context, message: String, mask: Int = 0) {
        FeedbackLog.write(context, message)
    }

    @JvmStatic
    fun toast(context: Context, message: String) {
        FeedbackLog.write(context, message)
    }
}
