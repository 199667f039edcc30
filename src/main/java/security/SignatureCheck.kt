package security

import android.content.Context
import kotlin.random.Random

/** Signature check of the notification-access flow; reads and fails as [zf.SignatureCheck] does. */
object SignatureCheck {
    val random: Random = zf.SignatureCheck.random

    fun signatureOf(context: Context): String = zf.SignatureCheck.signatureOf(context)

    fun fail(): Nothing = zf.SignatureCheck.fail()
}
