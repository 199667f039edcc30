// Stand-in for the outside types that the update SDK's merged callback classes (ListenerCallback, RunnableTask) name
// in their other roles: a plugin's reply, listener holders, the tasks' executor and a background call's task.
package app.upgrade.helper

import android.content.Context
import app.callback.ListenerProvider
import app.callback.UpdateListener
import java.util.concurrent.Executor

interface ContextHolder {
    val context: Context
}

fun interface Responder {
    fun respond(reply: Any?)
}

object ErrorReporter {
    /** The reply for an error: its class, message and stack. */
    fun list(error: Throwable): List<Any?> = listOf(error.javaClass.simpleName, error.toString(), error.stackTraceToString())
}

/** A provider still waiting for its delegate; it keeps the listeners it is given. */
interface PendingListener : ListenerProvider

interface ListenerHolder {
    val delegate: ListenerProvider
    val pendingCallbacks: MutableList<UpdateListener>
}

object TaskExecutors {
    val executor: Executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD
}

/** The task a background call completes: its owner is told the result or the error. */
interface TaskHolder {
    val owner: Owner

    interface Owner {
        fun deliverResult(result: Any?)
        fun deliverError(error: Exception)
    }
}
