package integrity

import android.app.Activity
import kotlin.random.Random
import zf.SignatureCheck

/** Second signature check used when a page is navigated to; reads and fails as [SignatureCheck] does. */
object SignatureVerifierSecondary {
    val random: Random = SignatureCheck.random

    fun getSignature(activity: Activity): String = SignatureCheck.getSignature(activity)

    fun fail(): Nothing = SignatureCheck.fail()
}
