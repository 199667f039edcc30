package app.security

import android.content.Context
import app.integrity.IntegrityCheck
import kotlin.random.Random

/**
 * Tamper check before the uninstall intent: [appSignature] gives the app's signing certificate (hex),
 * which the caller compares with the value it was given; on a mismatch the caller calls [abort].
 */
object Verifier {
    val random: Random = Random.Default

    fun appSignature(context: Context): String = IntegrityCheck.signingCertificate(context)

    /** The check failed: the app stops. */
    fun abort(): Nothing = zf.SignatureCheck.fail()
}
