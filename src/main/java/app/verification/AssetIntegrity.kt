package app.verification

import android.app.Activity
import app.integrity.IntegrityCheck
import kotlin.random.Random

/** Second tamper check of the flash switch; reads the signing certificate as [IntegrityCheck] does. */
object AssetIntegrity {
    val random: Random = Random.Default

    fun readSignature(activity: Activity): String = IntegrityCheck.signingCertificate(activity)

    /** The check failed: the app stops. */
    fun fail(): Nothing = zf.SignatureCheck.fail()
}
