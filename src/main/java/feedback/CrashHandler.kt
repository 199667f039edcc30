package feedback

import android.app.Application
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ui.FeedbackLogWriter

/**
 * Default uncaught-exception handler: writes the crash to the feedback log and the crash
 * reporter, then hands it to the handler that was installed before.
 */
class CrashHandler(private val application: Application) : Thread.UncaughtExceptionHandler {
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            FeedbackLogWriter.write(application, "crash in ${thread.name}: ${Log.getStackTraceString(throwable)}")
            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        previous?.uncaughtException(thread, throwable)
    }
}
