package provider

import android.content.Context
import app.identity.AppContextHolder
import app.prefs.ContextProvider

/** Default context source of every PrefsStore: the application context, null before it is set. */
object AppContextProvider : ContextProvider {
    override val context: Context?
        get() = try {
            AppContextHolder.getContext()
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
}
