package startup

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager

/**
 * Early start-up work run first in Application.onCreate: makes WorkManager (used by the reminder
 * worker) ready before anything enqueues work.
 */
object StartupInitializer {
    fun init(application: Application) {
        try {
            if (!WorkManager.isInitialized()) {
                WorkManager.initialize(application, Configuration.Builder().build())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
