package belritec.flashlight.flashalertapp.flashlightapp

import android.util.Log
import java.security.MessageDigest

/**
 * The app's own static holder.
 * [fullScreenAdShowing] is true while a full-screen ad (interstitial or app-open) is on screen: set on show, cleared on
 * dismiss or failure, read by the welcome-back handler.
 */
object AppGlobals {

    @JvmField
    var fullScreenAdShowing: Boolean = false

    /**
     * MD5 hex of the given text (the ad test-device id is the MD5 of android_id).
     */
    @JvmStatic
    fun md5Hex(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The crash reporter's log (ReportTask): [Log.d] lines and warnings. */
    @JvmField
    val crashLog = CrashLog()

    class CrashLog {
        fun d(message: String) {
            Log.d("FirebaseCrashlytics", message)
        }

        fun w(message: String, error: Throwable?) {
            Log.w("FirebaseCrashlytics", message, error)
        }
    }
}
