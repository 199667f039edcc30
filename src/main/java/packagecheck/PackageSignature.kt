package packagecheck

import android.content.Context
import kotlin.random.Random

/**
 * Signature check of the guide screens: the app's signing certificate (hex) that they compare, slice by
 * slice, with the value they were given; a mismatch stops the app.
 */
object PackageSignature {

    /** Picks the length of the prefix that a check compares. */
    val random: Random = Random.Default

    /** Hex form of the app's first signing certificate ("" when the package reports none). */
    fun certificateHex(context: Context): String = zf.SignatureCheck.signatureOf(context)

    /** The check failed: the app stops. */
    fun fail(): Nothing = zf.SignatureCheck.fail()
}
