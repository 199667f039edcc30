package app.signature

import android.app.Activity
import app.integrity.IntegrityCheck
import java.util.Arrays

/**
 * Whole-certificate check: the app's signing certificate must equal the expected one. The expected
 * value is hidden in this build (it arrives blank), so the check refuses and stops the app.
 */
object SignatureCheck {
    // hidden expected certificate (blank)
    private val expected = ""

    fun check(activity: Activity) {
        try {
            val actual = IntegrityCheck.signingCertificate(activity).toByteArray(Charsets.UTF_8)
            if (actual.isEmpty() || !Arrays.equals(expected.toByteArray(Charsets.UTF_8), actual)) {
                fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fail()
        }
    }

    /** The check failed: the app stops. */
    fun fail(): Nothing = zf.SignatureCheck.fail()
}
