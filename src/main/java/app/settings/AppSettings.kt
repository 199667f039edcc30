package app.settings

import app.delegates.LongPreference
import app.permission.ConfigStrings
import app.prefs.PrefsStore

/**
 * App preferences backed by delegated properties.
 *
 * What holds what (callers point here): alert on/off: calls keepScreenOn, SMS showTitles,
 * notifications twoPageMode; on/off durations: calls fontFamily/bookmarks, SMS coverUrl/userName,
 * notifications comments/tags; main flash: status autoBackup, on lastOpenedFile, off downloads;
 * ringer modes allowed: normal (sound) vibrate, vibrate syncEnabled, silent (mute) fullscreen;
 * only when screen off invertColors; low-battery protection prefetch; show guide autoSync;
 * language changed notifications; launch counter lastReadPosition; permission grants lastUpdate;
 * shown upgrade codes defaultCategory; set-page entries theme; new-user guide plan language.
 */
object AppSettings : PrefsStore() {

    /** Callers reach the object as `AppSettings.instance`. */
    @JvmStatic
    val instance: AppSettings get() = this

    override val fileName: String
        get() = ConfigStrings.decode("", "")

    var autoSync by createFlagStore(ConfigStrings.decode("", ""), true)
    var cacheTtl by createLongStore(ConfigStrings.decode("", ""))
    var autoRotate by createFlagStore(ConfigStrings.decode("", ""), true)
    var lastUpdate by LongPreference(true, ConfigStrings.decode("", ""), 0L)
    var twoPageMode by createFlagStore(ConfigStrings.decode("", ""), false)
    var language by createStringStore(ConfigStrings.decode("", ""), "")
    var pageSpacing by createIntStore(ConfigStrings.decode("", ""), 0)
    var retryCount by createIntStore(ConfigStrings.decode("", ""), -1)
    var showTitles by createFlagStore(ConfigStrings.decode("", ""), false)
    var autoBackup by createFlagStore(ConfigStrings.decode("", ""), true)
    var keepScreenOn by createFlagStore(ConfigStrings.decode("", ""), false)
    var fontFamily by createFloatStore(ConfigStrings.decode("", ""))
    var coverUrl by createFloatStore(ConfigStrings.decode("", ""))
    var wifiOnly by createFlagStore(ConfigStrings.decode("", ""), false)
    var comments by createFloatStore(ConfigStrings.decode("", ""))
    var tags by createFloatStore(ConfigStrings.decode("", ""))
    var animations by createFlagStore(ConfigStrings.decode("", ""), false)
    var bookmarks by createFloatStore(ConfigStrings.decode("", ""))
    var lastOpenedFile by createFloatStore(ConfigStrings.decode("", ""))
    var vibrate by createFlagStore(ConfigStrings.decode("", ""), true)
    var userName by createFloatStore(ConfigStrings.decode("", ""))
    var downloads by createFloatStore(ConfigStrings.decode("", ""))
    var syncEnabled by createFlagStore(ConfigStrings.decode("", ""), true)
    var hapticFeedback by createFlagStore(ConfigStrings.decode("", ""), true)
    var fullscreen by createFlagStore(ConfigStrings.decode("", ""), true)
    var invertColors by createFlagStore(ConfigStrings.decode("", ""), false)
    var notifications by createFlagStore(ConfigStrings.decode("", ""), false)
    var fontSize by createIntStore(ConfigStrings.decode("", ""), 0)
    var columnCount by createIntStore(ConfigStrings.decode("", ""), 0)
    var lastReadOffset by createLongStore(ConfigStrings.decode("", ""))
    var highContrast by createFlagStore(ConfigStrings.decode("", ""), false)
    var theme by createStringStore(ConfigStrings.decode("", ""), ConfigStrings.decode("", ""))
    var prefetch by createFlagStore(ConfigStrings.decode("", ""), false)
    var screenReader by createFlagStore(ConfigStrings.decode("", ""), false)
    var defaultCategory by createStringStore(ConfigStrings.decode("", ""), "")
    var lastReadPosition by LongPreference(true, ConfigStrings.decode("", ""), 0L)
    var largeText by createFlagStore(ConfigStrings.decode("", ""), false)
}
