/*
 * Forwards both properties straight to AppHolder, so values set here are the same ones the
 * feedback.ui code reads, and nothing is stored in this object.
 */
package fblib

import android.app.Application
import feedback.ui.AppHolder

/** Another name of the feedback holder ([AppHolder]). */
object FbLogger {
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
