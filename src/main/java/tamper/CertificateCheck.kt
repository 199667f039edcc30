package tamper

import android.content.Context
import kotlin.random.Random

/**
 * Reads the app's signing certificates for the welcome-back page's check, which compares a slice of
 * them with the value it was given, and stops the app when the check fails.
 */
object CertificateCheck {
    /** Picks the length of the prefix that a check compares. */
    val random: Random = Random.Default

    /** The app's signing certificates as hex, one after another (empty when the package reports none). */
    fun certificates(context: Context): String = zf.SignatureCheck.signatureOf(context)

    /** The check failed: the app stops. */
    fun fail(): Nothing = zf.SignatureCheck.fail()
}
