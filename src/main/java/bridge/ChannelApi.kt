package bridge

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The Dart module's word to the native ad slots registered under an event name: 0 shows ad `id`, 1 has none, 2 drops the slot.
 */
object ChannelApi {
    val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE

    class Handler(private val call: Int) : BasicMessageChannel.MessageHandler<Any?> {
        override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) = HostApi.answer(reply) {
            val args = message as List<*>
            val eventName = args[0] as String
            when (call) {
                0 -> AnalyticsBridge.listeners[eventName]?.onAdLoaded(args[1] as String)
                1 -> AnalyticsBridge.listeners[eventName]?.onAdFailed()
                else -> AnalyticsBridge.unregisterListener(eventName)
            }
        }
    }
}
