package verify

import android.content.Context
import signature.SignatureGuard

/** Second signature check before the settings screen opens: compares a certificate slice, a mismatch stops the app. */
object ContextVerifier {

    fun verify(context: Context) {
        try {
            // The expected slice is not given in the tree (blank), so this refuses like the checks beside it
            val expected = "".toByteArray()
            val actual = SignatureGuard.readSignature(context).substring(0, 31).toByteArray()
            if (!expected.contentEquals(actual)) {
                SignatureGuard.generateNumber()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.generateNumber()
        }
    }
}
