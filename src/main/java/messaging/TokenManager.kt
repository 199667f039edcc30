package messaging

import android.util.Log

/**
 * Push token of this install. The push server it would be registered with is not named in the
 * code, so the token is only kept here and logged; nothing is sent.
 */
object TokenManager {
    @Volatile
    @JvmStatic
    var token: String? = null
        private set

    @JvmStatic
    fun updateToken(newToken: String) {
        token = newToken
        Log.d(TokenManager::class.java.simpleName, "updateToken: $newToken")
    }
}
