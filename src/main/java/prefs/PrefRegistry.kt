package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences the upgrade prompts keep their counters in (one file, named after this class).
 */
class PrefRegistry private constructor(val prefs: SharedPreferences) {

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun storeFor(context: Context): PrefRegistry =
            PrefRegistry(context.applicationContext.getSharedPreferences(PrefRegistry::class.java.simpleName, Context.MODE_PRIVATE))
    }
}
