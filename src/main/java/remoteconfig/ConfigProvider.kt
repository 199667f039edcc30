package remoteconfig

/**
 * Remote-config value for a key, with the caller's default. The remote-config server is not called,
 * so the code runs on its defaults.
 */
object ConfigProvider {

    @JvmStatic
    fun getString(key: String, default: String): String = default
}
