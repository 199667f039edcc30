package config

import android.content.Context

/**
 * Remote-config values with defaults, under the name WelcomeBackActivity and SplashActivity use;
 * the same lookup as remoteconfig.ConfigProvider (no server: every key gives its default).
 */
object RemoteConfig {
    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        remoteconfig.ConfigProvider.getString(key, defaultValue)

    @JvmStatic
    fun getInt(context: Context, source: Any?, key: String, defaultValue: Int): Int =
        getString(key, defaultValue.toString()).toIntOrNull() ?: defaultValue
}
