package data

import android.content.Context
import app.identity.AppContextHolder
import launchinfo.LaunchInfoStore

/** The splash's stored values: first entry and its time, and the in-app update waiting to be reported. */
object AppPrefs {
    private val prefs get() = AppContextHolder.getContext().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)

    /** A new user: no launch but the first is recorded ([LaunchInfoStore]). */
    fun isNewUser(): Boolean = LaunchInfoStore.getInstance().getCount() <= 1

    var isFirstIntoApp: Boolean
        get() = prefs.getBoolean("isFirstIntoApp", true)
        set(value) = prefs.edit().putBoolean("isFirstIntoApp", value).apply()

    var firstIntoAppTime: Long
        get() = prefs.getLong("firstIntoAppTime", 0L)
        set(value) = prefs.edit().putLong("firstIntoAppTime", value).apply()

    val updateVersionCode: Int get() = prefs.getInt("updateVersionCode", -1)

    val updateType: Int get() = prefs.getInt("updateType", 0)

    fun saveUpdateType(type: Int) = prefs.edit().putInt("updateType", type).apply()

    fun saveUpdateVersionCode(versionCode: Int) = prefs.edit().putInt("updateVersionCode", versionCode).apply()
}
