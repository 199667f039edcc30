package app.config

/**
 * Remote-config value with default. No config server is called, so every key gives its default.
 */
object ConfigProvider {
    @JvmStatic
    fun getString(key: String, defaultValue: String): String = defaultValue
}
