package app.base

import android.content.Context
import app.identity.AppContextHolder

/** The application context (app.identity.AppContextHolder under the name the guide uses). */
object AppContext {
    fun get(): Context = AppContextHolder.getContext()
}
