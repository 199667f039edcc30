package feedback.ui

import android.app.Application

/** Another name of the feedback holder ([AppHolder]). */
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
}
