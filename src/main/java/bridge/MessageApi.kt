package bridge

import bootstrap.InitConfig
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

/**
 * The Dart module's questions about the app's state: 0 a published property by key, 1 whether the version changed.
 */
object MessageApi {
    val codec: MessageCodec<Any?> = StandardMessageCodec.INSTANCE

    class Handler(private val call: Int) : BasicMessageChannel.MessageHandler<Any?> {
        override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) = HostApi.answer(reply) {
            if (call == 0) AnalyticsBridge.properties[(message as List<*>)[0] as String] else InitConfig.isVersionChanged()
        }
    }
}
