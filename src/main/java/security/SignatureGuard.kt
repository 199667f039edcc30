package security

import android.app.Activity
import kotlin.random.Random
import zf.SignatureCheck

/** Signature check of the feedback row; reads as [SignatureCheck] does and stops the app when tampered. */
object SignatureGuard {
    val random: Random = SignatureCheck.random

    fun getSignature(activity: Activity): String = SignatureCheck.getSignature(activity)

    fun onTampered(): Nothing = SignatureCheck.fail()
}
