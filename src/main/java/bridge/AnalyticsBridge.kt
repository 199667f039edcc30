package bridge

import android.app.Application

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

    @JvmField
    val properties: MutableMap<String, Any?> = HashMap()

    @JvmField
    var appListener: AppListener? = null

    @JvmField
    var resultHandler: ResultHandler? = null

    @JvmField
    val listeners: MutableMap<String, AdLoadCallback> = HashMap()

    @JvmStatic
    fun unregisterListener(eventName: String) {
        listeners.remove(eventName)
    }
}
