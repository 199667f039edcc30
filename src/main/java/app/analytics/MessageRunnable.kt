package app.analytics

import bridge.AppListener

/**
 * Sends one message ([method], [payload]) to the Dart module's listener.
 */
class MessageRunnable(
    private val listener: AppListener,
    private val method: String,
    private val payload: String
) : Runnable {
    override fun run() {
        listener.send(method, payload)
    }
}
