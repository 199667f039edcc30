package app.remote

import remoteconfig.ConfigProvider

/** Remote configuration values (remoteconfig.ConfigProvider under the name the guide uses). */
object RemoteConfig {
    fun getString(key: String, defaultValue: String): String = ConfigProvider.getString(key, defaultValue)
}
