package settings

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import app.identity.AppContextHolder

/**
 * Settings of the screen light: the brightness and the colours chosen for the screen light and the bulb,
 * and where each colour was picked (a preset swatch: -999 and its index; else the picker's x and y).
 * Kept in the preferences file named after this class, one key per property name.
 */
object AppSettings {

    private val prefs: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences("AppSettings", Context.MODE_PRIVATE)

    /** A request of the torch screen is still to be handled at its next start. */
    var requestPending: Boolean
        get() = prefs.getBoolean("requestPending", false)
        set(value) = prefs.edit().putBoolean("requestPending", value).apply()

    /** Screen brightness 0..255 chosen in the colour dialog; -1 = not chosen (keep the system's). */
    var savedBrightness: Int
        get() = prefs.getInt("savedBrightness", -1)
        set(value) = prefs.edit().putInt("savedBrightness", value).apply()

    /** Colour of the bulb light. */
    var savedLight: Int
        get() = prefs.getInt("savedLight", Color.WHITE)
        set(value) = prefs.edit().putInt("savedLight", value).apply()

    /** Colour of the screen light. */
    var savedDark: Int
        get() = prefs.getInt("savedDark", Color.WHITE)
        set(value) = prefs.edit().putInt("savedDark", value).apply()

    var savedLightPresets: IntArray
        get() = readPair("savedLightPresets")
        set(value) = writePair("savedLightPresets", value)

    var savedDarkPresets: IntArray
        get() = readPair("savedDarkPresets")
        set(value) = writePair("savedDarkPresets", value)

    private fun readPair(key: String): IntArray {
        val parts = prefs.getString(key, null)?.split(",")?.mapNotNull { it.trim().toIntOrNull() }
        return if (parts != null && parts.size == 2) parts.toIntArray() else intArrayOf(-999, 0)
    }

    private fun writePair(key: String, value: IntArray) {
        prefs.edit().putString(key, value.joinToString(",")).apply()
    }
}
