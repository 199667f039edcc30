package certificate

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import kotlin.random.Random
import kotlin.system.exitProcess

/**
 * Signature check of the guide screens: the app's signing certificate (hex) that they compare, slice by
 * slice, with the value they were given; a mismatch stops the app.
 */
object SigningCertificate {

    /** Picks the length of the prefix that a check compares. */
    val random: Random = Random.Default

    /** Hex form of the app's first signing certificate ("" when the package reports none). */
    @Suppress("DEPRECATION")
    fun certificateHex(context: Context): String {
        val pm = context.packageManager
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.let { info ->
                if (info.hasMultipleSigners()) info.apkContentsSigners else info.signingCertificateHistory
            }
        } else {
            pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        return signatures?.firstOrNull()?.toCharsString() ?: ""
    }

    /** The check failed: the app stops. */
    fun fail() {
        Process.killProcess(Process.myPid())
        exitProcess(10)
    }
}
