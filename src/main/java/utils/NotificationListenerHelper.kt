package utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationListenerHelper {
    /** Whether the user has allowed this app's notification listener. */
    fun isEnabled(context: Context): Boolean {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
    }
}
