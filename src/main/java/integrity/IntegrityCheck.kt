package integrity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import kotlin.random.Random

/** Signature check: the app's signing certificate (hex) that callers compare with their expected slice. */
object IntegrityCheck {

    val random: Random = Random.Default

    /** Hex form of the app's first signing certificate ("" when none can be read). */
    @Suppress("DEPRECATION")
    fun fingerprint(context: Context): String {
        val pm = context.packageManager
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.apkContentsSigners
        } else {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        return signatures?.firstOrNull()?.toCharsString() ?: ""
    }

    /** A mismatch stops the app (kills the process; the throw stops a host that does not kill, e.g. Robolectric). */
    fun fail(): Nothing {
        Process.killProcess(Process.myPid())
        throw SecurityException("signature check failed")
    }
}
