package guard

import android.app.Activity
import android.content.Context
import kotlin.random.Random

/** Signature check: the app's signing certificate (hex) that callers compare with their expected slice. */
object AppGuard {

    val random: Random = Random.Default

    /** Reads the signing certificate once before the activity's check. */
    fun init(activity: Activity) {
        fingerprint(activity)
    }

    /** Hex form of the app's first signing certificate ("" when none can be read). */
    fun fingerprint(context: Context): String = zf.SignatureCheck.signatureOf(context)

    /** A mismatch stops the app (kills the process; the throw stops a host that does not kill, e.g. Robolectric). */
    fun fail(): Nothing = zf.SignatureCheck.fail()
}
