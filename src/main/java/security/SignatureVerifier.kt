package security

import android.app.Activity
import kotlin.random.Random
import zf.SignatureCheck

/** Signature check used when a page is navigated to; reads and fails as [SignatureCheck] does. */
object SignatureVerifier {
    val random: Random = SignatureCheck.random

    fun getSignature(activity: Activity): String = SignatureCheck.getSignature(activity)

    fun fail(): Nothing = SignatureCheck.fail()
}
