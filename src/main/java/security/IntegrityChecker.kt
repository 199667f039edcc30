package security

import android.app.Activity
import kotlin.random.Random
import zf.SignatureCheck

/** Signature check of the privacy-policy row; reads and fails as [SignatureCheck] does. */
object IntegrityChecker {
    val random: Random = SignatureCheck.random

    fun getSignature(activity: Activity): String = SignatureCheck.getSignature(activity)

    fun fail(): Nothing = SignatureCheck.fail()
}
