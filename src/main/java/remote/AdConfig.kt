package remote

import android.content.Context
import android.util.Pair
import android.widget.Toast
import app.upgrade.UpgradeCallback

/**
 * Configuration of the upgrade / remote-config SDK (set up in Application.onCreate).
 */
class AdConfig {
    var debug: Boolean = false
    var checkInterval: Long = 0L
    var reportUrl: String = ""
    var notificationIcon: Int = 0
    var resourceUrl: String = ""
    var versionPrefix: String = ""
    var callback: UpgradeCallback? = null

    /** The main/side update-check switches, as the callback gives them. */
    val store = Store()

    /** Short messages to the user (e.g. "update check failed"). */
    val feedback = Feedback()

    inner class Store {
        fun get(): Pair<Boolean, Boolean> = callback?.updateChecks() ?: Pair(false, false)
    }

    class Feedback {
        fun show(context: Context?, message: String) {
            if (context != null) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
