package config

import app.identity.AppContextHolder

/** The debug flag ([AppContextHolder.isDebug]) under the name the app-open ad code uses. */
object BuildFlags {
    @JvmStatic
    val debug: Boolean
        get() = AppContextHolder.isDebug
}
