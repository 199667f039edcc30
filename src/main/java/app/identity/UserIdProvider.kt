/*
 * Reads the stored user ID from the "common_sp" preferences, or creates and saves one on first
 * use.
 */
package app.identity

import android.content.Context
import android.text.TextUtils

import java.util.UUID
import java.util.regex.Pattern

internal object UserIdProvider : () -> String {
    override fun invoke(): String {
        val preferences = LazyAppContext.context.value
            .getSharedPreferences("common_sp", Context.MODE_PRIVATE)
        var value = preferences.getString("event_user_id", null)
        // A missing key creates an ID. An empty stored string is not null, so it is reused as it
        // is.
        if (value == null) {
            var generated = ""
            try {
                var id = UUID.randomUUID().toString()
                if (!TextUtils.isEmpty(id)) {
                    id = Pattern.compile("-").matcher(id).replaceAll("")
                }
                // For example, a UUID loses its dashes to give 32 hex characters, then gets "-"
                // plus the epoch millis. That string is MD5-hashed into 32 hex characters. If this
                // throws, "" is stored and returned.
                id += "-" + System.currentTimeMillis()
                generated = IdentityUtils.md5Hex(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LazyAppContext.context.value
                .getSharedPreferences("common_sp", Context.MODE_PRIVATE)
                .edit().putString("event_user_id", generated).apply()
            value = generated
        }
        return value
    }
}
