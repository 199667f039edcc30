package app.security

import android.app.Activity
import app.integrity.IntegrityCheck
import kotlin.random.Random

/** Tamper check before the interstitial decision; reads the signing certificate as [IntegrityCheck] does. */
object ResourceIntegrity {
    val random: Random = Random.Default

    fun readSignature(activity: Activity): String = IntegrityCheck.signingCertificate(activity)

    /** The check failed: the app stops. */
    fun fail(): Nothing = zf.SignatureCheck.fail()
}
