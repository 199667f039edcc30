package app.identity

import android.content.Context

object AppContextHolder2 {
    /**
     * Resolved on first access, and later reads reuse that same context.
     */
    @JvmField
    val context: kotlin.Lazy<Context> = lazy(ContextProvider)
}
