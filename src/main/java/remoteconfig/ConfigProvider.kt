package remoteconfig

/**
 * Remote-config value for a key, with the caller's default. The remote-config server is not called,
 * so the code runs on its defaults unless [served] holds the server's answer.
 */
object ConfigProvider {

    /** The remote-config server's answer (key -> value); empty: the server is not reached. */
    @JvmField
    var served: Map<String, String> = emptyMap()

    @JvmStatic
    fun getString(key: String, default: String): String = served[key] ?: default
}
