// Stand-in for the Flutter embedding's BasicMessageChannel: keeps its handler; with no Dart side, a send is answered with null on the main looper.
package io.flutter.plugin.common

import android.os.Handler
import android.os.Looper

class BasicMessageChannel<T>(
    val messenger: BinaryMessenger,
    val name: String,
    val codec: MessageCodec<T>,
    val taskQueue: BinaryMessenger.TaskQueue?
) {
    constructor(messenger: BinaryMessenger, name: String, codec: MessageCodec<T>) : this(messenger, name, codec, null)

    var handler: MessageHandler<T>? = null
        private set

    fun setMessageHandler(handler: MessageHandler<T>?) {
        this.handler = handler
    }

    fun send(message: T?) {
        send(message, null)
    }

    fun send(message: T?, callback: Reply<T>?) {
        if (callback != null) mainHandler.post { callback.reply(null) }
    }

    fun interface MessageHandler<T> {
        fun onMessage(message: T?, reply: Reply<T>)
    }

    fun interface Reply<T> {
        fun reply(reply: T?)
    }

    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
