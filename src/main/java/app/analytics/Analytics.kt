package app.analytics

import android.content.Context

/** Another analytics facade: `logEvent(context, id, event)` goes to [app.logging.Analytics]. */
object Analytics {
    @JvmStatic
    fun logEvent(context: Context, id: String, eventName: String) {
        app.logging.Analytics.logEvent(context, id, eventName)
    }
}
