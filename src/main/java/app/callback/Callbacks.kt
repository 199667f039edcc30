package app.callback

import app.upgrade.helper.Responder
import app.task.Task

/** Told whether the update check of the update flow's start reached the store (ContextCallback). */
fun interface StateCallback {
    fun onStateChanged(isEnabled: Boolean)
}

/** Work run for its result (ContextCallback, ListenerCallback). */
fun interface ApplyCallback {
    fun execute(): Any?
}

/** Turns one input (a cursor, an event) into a result (ContextCallback, ReportTask). */
fun interface CursorCallback {
    fun apply(input: Any?): Any?
}

/** Turns an event into the bytes that are logged (ReportTask). */
fun interface LogListener {
    fun apply(input: Any?): Any?
}

/** Runs after a task completes (ListenerCallback, ReportTask). */
fun interface CompletionListener {
    fun then(task: Task<*>): Any?
}

/** A listener of updates that a provider hands on. */
interface UpdateListener

/** Takes listeners of updates (ListenerCallback). */
fun interface ListenerProvider {
    fun registerListener(callback: UpdateListener)
}

/** Answers a request for the app's external files directory (ListenerCallback). */
fun interface ResponderCallback {
    fun getExternalDirectory(task: Any?, responder: Responder)
}

/** The in-app update library's install state and its listener (StateListener). */
typealias InstallState = com.google.android.play.core.install.InstallState
typealias StateUpdateListener = com.google.android.play.core.install.InstallStateUpdatedListener
