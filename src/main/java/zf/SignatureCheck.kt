package zf

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import kotlin.random.Random

/**
 * Reads the app's signing certificate for the integrity checks, which compare slices of it with
 * the values they were given, and stops the app when a check fails.
 */
object SignatureCheck {
    /** Picks the length of the prefix that a check compares. */
    val random: Random = Random.Default

    /** The app's first signing certificate as hex (empty when the package reports none). */
    fun getSignature(activity: Activity): String = signatureOf(activity)

    fun signatureOf(context: Context): String {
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
