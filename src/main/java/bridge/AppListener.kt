package bridge

import android.os.Handler

/**
 * The Dart module's listener on the native side: it hears page events, slot registrations and ad
 * results. Messages to it are posted on [handler].
 */
interface AppListener {
    val handler: Handler
    fun onEvent(name: String, restored: Boolean, done: () -> Unit)
    fun onListenerRegistered(eventName: String)
    fun onAdShown(id: String, shown: Boolean, done: () -> Unit)
    fun notify(id: String, success: Boolean, done: () -> Unit)
    fun notifyClosed(id: String, flag: Boolean, done: () -> Unit)
    fun send(method: String, payload: String)
}
