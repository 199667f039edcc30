/*
 * Uninstall action: it checks the app signature, leaves the inquiry screen, starts an intent whose
 * data names this package, and logs the click together with the chosen reason.
 */
package app.uninstall

import android.content.Intent
import android.net.Uri
import app.ads.AppOpenAdManager
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.security.Verifier
import app.util.ActivityUtils
import androidx.compose.runtime.MutableState
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallInquiryActivity
import kotlin.jvm.internal.Lambda

class OnUninstallClick(
    val activity: UninstallInquiryActivity,
    val reason: MutableState<Int>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Compares a part of the app signature with the expected bytes and aborts on a mismatch
        try {
            val acpIn = Verifier.appSignature(activity)
            // Only the 31 characters at indexes 333 to 363 of the signature are compared; a
            // shorter signature throws here and so aborts.
            val acptIn = acpIn.substring(333, 364)
            val acsIn = acptIn.toByteArray(Charsets.UTF_8)

            val inn = "".toByteArray(Charsets.UTF_8)

            // On an even millisecond a random-length prefix is compared, otherwise the whole
            // slice; on either path a mismatch aborts.
            if (System.currentTimeMillis() % 2 == 0L) {
                val ba = Verifier.random
                var rr = true
                for (i in 0..ba.nextInt(0, acsIn.size / 2)) {
                    if (acsIn[i] != inn[i]) {
                        rr = false
                        break
                    }
                }
                if (!rr) Verifier.abort()
            } else if (inn.contentEquals(acsIn) == false) {
                Verifier.abort()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Verifier.abort()
        }
        ActivityUtils.finishActivityAndStartPrevious(activity)
        val i = Intent(ConfigStrings.decode("", "")).apply {
            data = Uri.fromParts(ConfigStrings.decode("", ""), activity.packageName, null)
        }
        AppOpenAdManager.suppressWelcome = true
        activity.startActivity(i)
        // reason holds 0, 1 or 2 from the Select*Reason handlers. For example, 1 logs
        // "uninstall_ask_TooManyAds", and any value outside 0 to 2 logs "uninstall_ask_Null".
        val reason = this.reason.value
        AnalyticsLogger.logEventAsync(
            activity,
            "uninstall_ask_uninstall_click"
        )
        AnalyticsLogger.logEventAsync(
            activity, "uninstall_ask_" + when (reason) {
                0 -> "NotFlashing"
                1 -> "TooManyAds"
                2 -> "DontKnowHowToUse"
                else -> "Null"
            }
        )
    }
}
