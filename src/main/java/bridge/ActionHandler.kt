package bridge

import android.app.Application
import android.content.Context

/**
 * Native side of the Dart module's requests: show the placement of a path, tell whether a
 * placement is ready, resolve a remote value by name, reset.
 */
interface ActionHandler {
    fun handleAction(application: Application, path: String)
    fun isEnabled(context: Context, nextAction: String): Boolean
    fun resolveName(application: Application, name: String): String
    fun reset()
}
