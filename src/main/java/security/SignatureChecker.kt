package security

import android.content.Context

/**
 * Tamper check of the feedback screen: [getSignature] gives the app's signing certificate (hex), which the
 * caller compares with the value it was given; on a mismatch the caller calls [kill].
 */
object SignatureChecker {
    /** The first signing certificate of the installed package as hex ("" when the package reports none). */
    fun getSignature(context: Context): String = zf.SignatureCheck.signatureOf(context)

    /** The check failed: the app stops. */
    fun kill(): Nothing = zf.SignatureCheck.fail()
}
