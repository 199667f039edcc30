package validation

import android.content.Context
import kotlin.random.Random
import zf.SignatureCheck

/** Signature check of the share row: [contentOf] is the app's signing certificate (hex), compared by the caller. */
object ValidationCheck {
    /** Picks the length of the prefix the caller compares. */
    object Scanner {
        fun randomInt(from: Int, until: Int): Int = Random.nextInt(from, until)
    }

    val scanner = Scanner

    fun contentOf(context: Context): String = SignatureCheck.signatureOf(context)

    fun reportTamper(): Nothing = SignatureCheck.fail()
}
