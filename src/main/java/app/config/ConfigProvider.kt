package app.config

/**
 * Remote-config value with default, under the name some callers use; the same lookup as
 * remoteconfig.ConfigProvider.
 */
object ConfigProvider {
    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        remoteconfig.ConfigProvider.getString(key, defaultValue)
}
