package app.identity

import android.content.Context

internal object ContextProvider : () -> Context {
    /**
     * The lazy in LazyAppContext calls this at most once.
     */
    override fun invoke(): Context = AppContextHolder.provideContext()
}
