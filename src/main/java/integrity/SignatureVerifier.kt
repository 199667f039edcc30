package integrity

import android.content.Context
import kotlin.random.Random
import zf.SignatureCheck

/** Signature check of the notification-access flow; reads and fails as [SignatureCheck] does. */
object SignatureVerifier {
    val random: Random = SignatureCheck.random

    fun signatureOf(context: Context): String = SignatureCheck.signatureOf(context)

    fun fail(): Nothing = SignatureCheck.fail()
}
