package security

import android.app.Activity
import zf.SignatureCheck

/**
 * Signature check of the share row: the app's signing certificate against the expected value,
 * which the code leaves blank, so the check refuses and the app stops.
 */
object SecurityCheck {
    private const val EXPECTED = ""

    fun check(activity: Activity) {
        val signature = try {
            SignatureCheck.getSignature(activity)
        } catch (e: Exception) {
            ""
        }
        if (signature.isEmpty() || EXPECTED.isEmpty() || signature != EXPECTED) {
            SignatureCheck.fail()
        }
    }
}
