package events

import android.content.Context
import app.logging.AnalyticsLogger

/** Another analytics front end: an event goes through [AnalyticsLogger]. */
object EventTracker {
    @JvmStatic
    fun logEvent(context: Context, eventName: String) {
        AnalyticsLogger.logEvent(context, eventName)
    }
}
