/*
 * Keeps the first-launch time and a launch count in one private preferences file, which it reaches
 * through the application context from a lazily created singleton. Each call reads the file again,
 * so a value set by setCount shows in the next getLaunchInfo.
 */
package launchinfo

import android.content.Context
import android.content.SharedPreferences
import app.identity.AppContextHolder

/**
 * Remembers when the app was first launched and how many launches were recorded.
 * time is -1 and count 0 until a launch is recorded.
 */
class LaunchInfoStore private constructor() {

    class LaunchInfo(val time: Long, val count: Int)

    private fun prefs(): SharedPreferences =
        AppContextHolder.getContext().getSharedPreferences("LaunchInfoStore", Context.MODE_PRIVATE)

    fun getLaunchInfo(): LaunchInfo {
        val prefs = prefs()
        return LaunchInfo(prefs.getLong("time", -1L), prefs.getInt("count", 0))
    }

    fun recordLaunch() {
        val info = getLaunchInfo()
        // Only a launch that finds no stored time sets the time. For example, stored (-1, 0)
        // becomes (now, 1), and a later call keeps that time and writes 2.
        val time = if (info.time == -1L) System.currentTimeMillis() else info.time
        prefs().edit().putLong("time", time).putInt("count", info.count + 1).apply()
    }

    fun getCount(): Int = getLaunchInfo().count

    fun setCount(count: Int) {
        prefs().edit().putInt("count", count).apply()
    }

    companion object {
        @Volatile
        private var instance: LaunchInfoStore? = null

        @JvmStatic
        fun getInstance(): LaunchInfoStore =
            instance ?: synchronized(this) { instance ?: LaunchInfoStore().also { instance = it } }

        @JvmStatic
        fun getInstance(context: Context): LaunchInfoStore = getInstance()
    }
}
