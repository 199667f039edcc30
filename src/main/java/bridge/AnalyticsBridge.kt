package bridge

import android.app.Application
import io.flutter.embedding.engine.FlutterEngine

/**
 * The app's link to its Dart module (a headless Flutter engine): properties the module publishes,
 * the module's listeners, and the handler of its requests. Without a running engine no listener is
 * set, so calls through [appListener] and [resultHandler] do nothing.
 */
object AnalyticsBridge {

    @JvmField
    var application: Application? = null

    @JvmField
    var handler: ActionHandler? = null

    /** The engine that runs the module; its executor carries the messages both ways. */
    @JvmField
    var engine: FlutterEngine? = null

    @JvmField
    var eventSender: EventSender? = null

    @JvmField
    val properties: MutableMap<String, Any?> = HashMap()

    @JvmField
    var appListener: AppListener? = null

    @JvmField
    var resultHandler: ResultHandler? = null

    @JvmField
    val listeners: MutableMap<String, AdLoadCallback> = HashMap()

    /** Serves the module's requests: actions and values through [handler], properties it publishes. */
    object Receiver : HostApi {
        override fun handleAction(path: String) { handler?.handleAction(application!!, path) }
        override fun isEnabled(nextAction: String) = handler?.isEnabled(application!!, nextAction) == true
        override fun resolveName(name: String) = handler?.resolveName(application!!, name).orEmpty()
        override fun reset() { handler?.reset() }
        override fun setProperty(key: String, value: Any?) { properties[key] = value }
    }

    @JvmStatic
    fun unregisterListener(eventName: String) {
        listeners.remove(eventName)
    }
}
