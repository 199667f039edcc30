package bridge

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The Dart module's requests to the app, one message channel each; [AnalyticsBridge.Receiver] serves them.
 */
interface HostApi {
    fun handleAction(path: String)
    fun isEnabled(nextAction: String): Boolean
    fun resolveName(name: String): String
    fun reset()
    fun setProperty(key: String, value: Any?)

    /** Serves request [call] (the members above, in order): the arguments come as a list, the answer goes back as a one-item list. */
    class Handler(private val api: HostApi, private val call: Int) : BasicMessageChannel.MessageHandler<Any?> {
        override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) = answer(reply) {
            val args = message as List<*>
            when (call) {
                0 -> api.handleAction(args[0] as String)
                1 -> api.isEnabled(args[0] as String)
                2 -> api.resolveName(args[0] as String)
                3 -> api.reset()
                else -> api.setProperty(args[0] as String, args[1])
            }
        }
    }

    /** The module listens: the app's events and ad results go to it from now on. */
    object Ready : BasicMessageChannel.MessageHandler<Any?> {
        override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) = answer(reply) {
            AnalyticsBridge.appListener = AnalyticsBridge.eventSender
            AnalyticsBridge.resultHandler = AnalyticsBridge.eventSender
        }
    }

    companion object {
        val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE

        /** Replies with the block's result in a one-item list, or with the error's class, message and trace. */
        fun answer(reply: BasicMessageChannel.Reply<Any?>, block: () -> Any?) = reply.reply(
            try {
                listOf(block().takeUnless { it == Unit })
            } catch (e: Exception) {
                listOf(e.javaClass.simpleName, e.toString(), android.util.Log.getStackTraceString(e))
            }
        )
    }
}
