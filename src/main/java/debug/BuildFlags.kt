package debug

import app.identity.AppContextHolder

/** Debug flag under another name ([AppContextHolder.isDebug]). */
object BuildFlags {
    @JvmStatic
    val enabled: Boolean
        get() = AppContextHolder.isDebug
}
