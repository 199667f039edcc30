package app.integrity

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import kotlin.random.Random

/**
 * Tamper check of the flash switch: [readSignature] gives the app's signing certificate (hex), which
 * the caller compares with the value it was given; on a mismatch the caller calls [fail].
 */
object IntegrityCheck {
    val random: Random = Random.Default

    fun readSignature(activity: Activity): String = signingCertificate(activity)

    /** The first signing certificate of the installed package as hex ("" when the package reports none). */
    fun signingCertificate(context: Context): String {
        val pm = context.packageManager
        val name = context.packageName
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pm.getPackageInfo(name, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.let { info ->
                if (info.hasMultipleSigners()) info.apkContentsSigners else info.signingCertificateHistory
            }
        } else {
            @Suppress("DEPRECATION")
            pm.getPackageInfo(name, PackageManager.GET_SIGNATURES).signatures
        }
        return signatures?.firstOrNull()?.toCharsString() ?: ""
    }

    /** The check failed: the app stops. */
    fun fail(): Nothing {
        Process.killProcess(Process.myPid())
        throw SecurityException("signature check failed")
    }
}
