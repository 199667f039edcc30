package feedback

import android.app.Application
import android.content.Context
import android.util.Log
import feedback.ui.AppHolder
import feedback.ui.FeedbackLog

/** Another name of the feedback holder ([AppHolder]); `show` writes a line to the feedback log. */
object FeedbackUtils {
    @JvmStatic
    var application: Application?
        get() = AppHolder.application
        set(value) {
            AppHolder.application = value
        }

    @JvmStatic
    var debug: Boolean
        get() = AppHolder.debug
        set(value) {
            AppHolder.debug = value
        }

    @JvmStatic
    fun show(context: Context, message: String) {
        if (AppHolder.debug) Log.i("FbLogger", message)
        FeedbackLog.write(context, message)
    }
}
