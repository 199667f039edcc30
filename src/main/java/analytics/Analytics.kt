package analytics

import android.app.Application
import android.content.Context

/**
 * Another analytics facade: `logEvent(context, id, event)` goes to [app.logging.Analytics];
 * `loadMap` is the ad-unit lookup under another name ([storage.AdUnitIds.lookupAll]).
 */
object Analytics {
    @JvmStatic
    fun loadMap(context: Context, key: String): Map<String, String> =
        storage.AdUnitIds.lookupAll(context, key)

    @JvmStatic
    fun logEvent(context: Context, id: String, eventName: String) {
        app.logging.Analytics.logEvent(context, id, eventName)
    }

    /** Whether analytics is on: -1 until read from remote config, then 1 or 0. */
    @JvmStatic
    var enableState: Int = -1

    /** An event or parameter name as Firebase takes it (letters, digits, underscores; at most 40). */
    @JvmStatic
    fun formatKey(key: String): String = key.replace(Regex("[^A-Za-z0-9_]"), "_").take(40)

    /** A line to the feedback log ([ui.FeedbackLogWriter]). */
    @JvmStatic
    fun log(application: Application, message: String, mask: Int) = ui.FeedbackLogWriter.write(application, message, mask)
}
