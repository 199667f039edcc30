/*
 * Fetches the application Context once, on first access, through ContextProvider.
 */
package app.identity

import android.content.Context

object LazyAppContext {
    @JvmField
    val context: kotlin.Lazy<Context> = lazy(ContextProvider)
}
