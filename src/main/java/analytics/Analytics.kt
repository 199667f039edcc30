package analytics

import android.content.Context

/**
 * Another analytics facade: `logEvent(context, id, event)` goes to [app.logging.Analytics];
 * `loadMap` is the ad-unit lookup under another name ([storage.Analytics.lookupAll]).
 */
object Analytics {
    @JvmStatic
    fun loadMap(context: Context, key: String): Map<String, String> =
        storage.Analytics.lookupAll(context, key)

    @JvmStatic
    fun logEvent(context: Context, id: String, eventName: String) {
        app.logging.Analytics.logEvent(context, id, eventName)
    }
}
