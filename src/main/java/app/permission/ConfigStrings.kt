package app.permission

import android.content.Context

/**
 * Hidden-string helper: every string member hands its input back (nothing is decoded here),
 * plus the saved language index and the ad-removal check.
 */
object ConfigStrings {
    // Preference file and key of the saved language index (this class's name, the name the code gives the value).
    private const val PREFS_NAME = "ConfigStrings"
    private const val KEY_LANGUAGE_INDEX = "languageIndex"

    @JvmStatic
    fun decode(data: String, key: String): String = data

    @JvmStatic
    fun get(data: String, key: String): String = decode(data, key)

    @JvmStatic
    fun getString(data: String, key: String): String = decode(data, key)

    @JvmStatic
    fun resolve(data: String, key: String): String = decode(data, key)

    @JvmStatic
    fun lookup(data: String, key: String): String = decode(data, key)

    @JvmStatic
    fun join(data: String, key: String): String = decode(data, key)

    /** Saved language index; -1 = follow the system language. */
    @JvmStatic
    fun getLanguageIndex(context: Context): Int =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_LANGUAGE_INDEX, -1)

    @JvmStatic
    fun saveLanguageIndex(context: Context, index: Int) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putInt(KEY_LANGUAGE_INDEX, index).apply()
    }

    /** Ads removed for this user: the stored marker (hidden key) equals the hidden expected value. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(decode("", ""), null) == decode("", "")

    @JvmStatic
    fun isSuppressed(context: Context): Boolean = isEnabled(context)
}
