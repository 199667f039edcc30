/*
 * Multiplexes several callbacks over one target fixed at construction, with type selecting the
 * apply branch. onResult re-checks an update's state on success. apply either groups cursor rows
 * into per-id sets or encodes a session event into UTF-8 JSON bytes. then handles a crash-report
 * enqueue task and deletes the report file on success. The target must be the type that the
 * invoked method casts to.
 */
package app.upgrade.helper

import android.database.Cursor
import android.util.Log
import belritec.flashlight.flashalertapp.flashlightapp.AppGlobals
import app.callback.CompletionListener
import app.callback.CursorCallback
import app.callback.LogListener
import app.callback.ResultCallback
import app.report.CrashReport
import app.report.ReportSender
import app.store.EventEntry
import app.store.SessionEvent
import app.store.SessionEvents
import app.store.SessionSender
import app.task.Task
import java.io.IOException
import java.io.StringWriter

class ReportTask(
    private val target: Any,
    private val type: Int,
) : ResultCallback, CursorCallback, CompletionListener, LogListener {
    override fun onResult(success: Boolean) {
        val update = target as InAppUpdate
        if (success) {
            update.checkState(update.state)
        }
    }

    override fun apply(input: Any?): Any? = when (type) {
        1 -> {
            // Rows are grouped by the id in column 0, and duplicate entries within an id collapse
            // because each group is a HashSet.
            val output = target as MutableMap<Long, MutableSet<EventEntry>>
            val cursor = input as Cursor
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                val set = output.getOrPut(id) { HashSet() }
                set += EventEntry(cursor.getString(1), cursor.getString(2))
            }
            null
        }

        else -> {
            val job = target as SessionSender
            val event = input as SessionEvent
            val encoder = SessionEvents.SESSION_EVENT_ENCODER
            val writer = StringWriter()
            try {
                encoder.encode(event, writer)
            } catch (ignored: IOException) {
                // Encoding failures keep whatever was already written.
            }
            val json = writer.toString()
            Log.d("EventGDTLogger", "Session Event: $json")
            // The same JSON that was logged is returned as UTF-8 bytes.
            json.toByteArray(Charsets.UTF_8)
        }
    }

    /**
     * The when has only an else branch, so every task takes the same path.
     */
    override fun then(task: Task<*>): Any = when {
        else -> {
            val sender = target as ReportSender
            if (task.isSuccessful) {
                val report = task.result as CrashReport
                val log = AppGlobals.crashLog
                log.d("Crashlytics report successfully enqueued to DataTransport: " + report.identifier())
                val file = report.file()
                // The file is deleted only after a successful enqueue, and a failed delete is only
                // logged, so the result is still true.
                val isDeleted = file.delete()
                if (isDeleted) {
                    log.d("Deleted report file: " + file.path)
                } else {
                    log.w("Crashlytics could not delete report file: " + file.path, null)
                }
                true
            } else {
                // A failed task leaves the report file in place and returns false.
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                false
            }
        }
    }
}
