package app.integrity

import android.app.Activity
import android.content.Context
import kotlin.random.Random

/**
 * Tamper check of the flash switch: [readSignature] gives the app's signing certificate (hex), which
 * the caller compares with the value it was given; on a mismatch the caller calls [fail].
 */
object IntegrityCheck {
    val random: Random = Random.Default

    fun readSignature(activity: Activity): String = signingCertificate(activity)

    /** The first signing certificate of the installed package as hex ("" when the package reports none). */
    fun signingCertificate(context: Context): String = zf.SignatureCheck.signatureOf(context)

    /** The check failed: the app stops. */
    fun fail(): Nothing = zf.SignatureCheck.fail()
}
