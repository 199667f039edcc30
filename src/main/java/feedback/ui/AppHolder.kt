package feedback.ui

import android.app.Application

/**
 * Configuration of the feedback log (set by Application.onCreate): where feedback mail goes, the
 * app label, the debug flag (logcat echo of log lines) and the application. FeedbackUtils,
 * feedback.FeedbackUtils and fblib.FbLogger read and write the same values here.
 */
object AppHolder {
    @JvmStatic
    var email: String = ""

    @JvmStatic
    var label: String = ""

    @JvmStatic
    var debug: Boolean = false

    @JvmStatic
    var application: Application? = null

    // Other names the code gives the debug flag.
    @JvmStatic
    var isDebug: Boolean
        get() = debug
        @JvmName("setIsDebug")
        set(value) {
            debug = value
        }

    @JvmStatic
    var debugLogging: Boolean
        get() = debug
        set(value) {
            debug = value
        }

    @JvmStatic
    var isDebuggable: Boolean
        get() = debug
        set(value) {
            debug = value
        }

    @JvmStatic
    var debugEnabled: Boolean
        get() = debug
        set(value) {
            debug = value
        }

    @JvmStatic
    var debugLog: Boolean
        get() = debug
        set(value) {
            debug = value
        }
}
