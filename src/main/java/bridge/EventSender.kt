package bridge

import android.os.Handler
import android.os.Looper
import app.permission.ConfigStrings
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel

/**
 * The Dart module's listener as the app reaches it: each call goes as a message on the engine's executor, and
 * `done` runs once the module answers.
 */
class EventSender(private val executor: DartExecutor) : AppListener, ResultHandler {

    override val handler = Handler(Looper.getMainLooper())

    private fun call(vararg args: Any?, done: () -> Unit = {}) =
        BasicMessageChannel(executor, ConfigStrings.decode("", ""), HostApi.codec).send(args.toList()) { done() }

    override fun onEvent(name: String, restored: Boolean, done: () -> Unit) = call(name, restored, done = done)
    override fun onListenerRegistered(eventName: String) = call(eventName)
    override fun onAdShown(id: String, shown: Boolean, done: () -> Unit) = call(id, shown, done = done)
    override fun notify(id: String, success: Boolean, done: () -> Unit) = call(id, success, done = done)
    override fun notifyClosed(id: String, flag: Boolean, done: () -> Unit) = call(id, flag, done = done)
    override fun send(method: String, payload: String) = call(method, payload)
    override fun reportLoad(id: String, success: Boolean, done: () -> Unit) = call(id, success, done = done)
    override fun reportShow(id: String, shown: Boolean, done: () -> Unit) = call(id, shown, done = done)
}
