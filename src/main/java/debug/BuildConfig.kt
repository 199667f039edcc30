package debug

import app.identity.AppContextHolder

/** Debug-build flag: the app's one debug flag, [AppContextHolder.isDebug]. */
object BuildConfig {
    @JvmStatic
    val DEBUG: Boolean
        get() = AppContextHolder.isDebug
}
