package app.ui.switches

import app.ads.AppOpenAdManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import signature.SignatureGuard
import verify.ContextVerifier
import app.permission.ConfigStrings

object AppSettingsHelper {
    val settingsAction = ConfigStrings.decode("", "")
    val packageScheme = ConfigStrings.decode("", "")
    var hasLaunched = false

    @JvmStatic
    fun isPackageListed(context: Context): Boolean {
        return context.packageName in NotificationManagerCompat.getEnabledListenerPackages(context)
    }

    @Suppress("SpellCheckingInspection")
    @JvmStatic
    fun startAppSettings(context: Context) = with(context) {
        try {
            val signature = SignatureGuard.readSignature(this).substring(1710, 1741)
            val expected = "".toByteArray()
            val actual = signature.toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                var test = 0x8000000
                val endIndex = actual.size / 2
                val randomIndex = SignatureGuard.random.nextInt(0, endIndex)
                for (index in 0..randomIndex) {
                    if (actual[index] != expected[index]) {
                        test = test xor 0x10
                        break
                    }
                }
                if (test xor 0x8000000 != 0) {
                    SignatureGuard.generateNumber()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureGuard.generateNumber()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.generateNumber()
        }
        ContextVerifier.verify(this)
        val uri = Uri.fromParts(packageScheme, packageName, null)
        val intent = Intent(settingsAction).apply {
            data = uri
        }
        if (hasLaunched)
            return@with
        hasLaunched = true
        AppOpenAdManager.suppressWelcome = true
        startActivity(intent)
    }
}
