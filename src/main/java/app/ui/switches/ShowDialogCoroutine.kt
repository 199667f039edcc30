package app.ui.switches

import android.content.Context
import android.util.Log
import feedback.ui.AppHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The second half of an analytics event, run off the main thread: the event name goes to the app's
 * feedback log (and to logcat while debugging), as the app's other log lines do.
 */
class ShowDialogCoroutine(
    val context: Context,
    val event: String,
    @Suppress("unused") val completion: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    fun run() {
        val app = AppHolder.application ?: return
        if (AppHolder.debug) {
            Log.i("FbLogger", event)
        }
        ui.FeedbackLogWriter.write(app, event)
    }
}
