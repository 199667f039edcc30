package app.logging

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The analytics back end under AnalyticsLogger: an event of the given kind (a hidden id) goes to
 * Firebase Analytics. The other facades with the same `logEvent(context, id, event)` call here.
 */
object Analytics {
    @JvmStatic
    fun logEvent(context: Context, id: String, eventName: String) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
