package remote

import android.content.Context

/**
 * The upgrade / remote-config SDK singleton: its context and config are set in
 * Application.onCreate.
 */
class AdSdkManager private constructor() {
    var context: Context? = null
    var config: AdConfig = AdConfig()
    var debug: Boolean = false
    var initialized: Boolean = false

    /** Called before use; the SDK is set up by Application.onCreate. */
    fun init() {
        checkInitialized()
    }

    fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException("AdSdkManager is not initialized")
        }
    }

    companion object {
        private val instance = AdSdkManager()

        @JvmStatic
        fun getInstance(): AdSdkManager = instance

        @JvmStatic
        fun get(): AdSdkManager = instance
    }
}
