package androidx.compose.ui.platform

import android.util.Log
import java.security.MessageDigest

/**
 * The app's own static holder that R8 moved into this package under a short name (not Compose code).
 * [P] is true while a full-screen ad (interstitial or app-open) is on screen: set on show, cleared on
 * dismiss or failure, read by the welcome-back handler.
 */
object t1_2 {

    @JvmField
    var P: Boolean = false

    /**
     * MD5 hex of the given text (the ad test-device id is the MD5 of android_id).
     */
    @JvmStatic
    fun f(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The crash reporter's log (ReportTask): [Log.d] lines and warnings. */
    @JvmField
    val f = CrashLog()

    class CrashLog {
        fun d(message: String) {
            Log.d("FirebaseCrashlytics", message)
        }

        fun j(message: String, error: Throwable?) {
            Log.w("FirebaseCrashlytics", message, error)
        }
    }
}
