package app.security

import android.app.Activity
import kotlin.random.Random
import zf.SignatureCheck

/** Signature check used on tab taps; reads and fails as [SignatureCheck] does. */
object SignatureVerifier {
    val random: Random = SignatureCheck.random

    fun readSignature(activity: Activity): String = SignatureCheck.getSignature(activity)

    fun fail(): Nothing = SignatureCheck.fail()
}
