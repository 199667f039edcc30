package security

import android.content.Context
import app.integrity.IntegrityCheck
import kotlin.random.Random

/**
 * Tamper check of the shortcut welcome screen: [read] gives the app's signing certificate (hex), which
 * the caller compares with the value it was given; on a mismatch the caller calls [fail].
 */
object ConfigReader {
    val random: Random = Random.Default

    fun read(context: Context): String = IntegrityCheck.signingCertificate(context)

    /** The check failed: the app stops. */
    fun fail(): Nothing = zf.SignatureCheck.fail()
}
