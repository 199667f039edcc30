package app.analytics

import android.content.Context

/** Another analytics facade: `logEvent(context, id, event)` goes to [app.logging.Analytics]. */
object Analytics {
    @JvmStatic
    fun logEvent(context: Context, id: String, eventName: String) {
        app.logging.Analytics.logEvent(context, id, eventName)
    }

    /** The ad-unit lookup under another name ([storage.AdUnitIds.lookupAll]). */
    @JvmStatic
    fun getMap(context: Context, key: String): Map<String, String> = storage.AdUnitIds.lookupAll(context, key)
}
