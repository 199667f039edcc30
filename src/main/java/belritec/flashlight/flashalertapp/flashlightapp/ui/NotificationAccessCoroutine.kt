/*
 * Runs after notification access is approved, as three independent try blocks in a fixed order
 * followed by a state update. The first two blocks each take a fixed slice of a signature string
 * and compare its UTF-8 bytes against an expected value. Any mismatch or exception in them calls
 * the matching fail(). The third builds an intent naming this app's NotificationArriveService and
 * starts it; its exceptions are only printed. Whatever happened above, the coroutine then waits
 * 100 ms and sets accessGranted to true.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.ads.AppOpenAdManager
import app.permission.StringDecoder
import app.ui.switches.AppSettingsHelper
import belritec.flashlight.flashalertapp.flashlightapp.service.NotificationArriveService
import integrity.SignatureVerifier
import kotlinx.coroutines.delay
import security.SignatureCheck
import java.util.Arrays

internal suspend fun notificationAccessCoroutine(
    context: Context,
    accessGranted: MutableState<Boolean>
) {
    // Integrity check: part of the app's signature string must match the expected value
    try {
        // substring throws when the signature is shorter than 1860 characters, and the catch below
        // turns that into fail(). With ASCII text the slice is 31 bytes.
        val signature = SignatureCheck.signatureOf(context).substring(1829, 1860)
        val bytes = signature.toByteArray(Charsets.UTF_8)
        val expected = "".toByteArray(Charsets.UTF_8)
        // The parity of the current millisecond picks the branch on each call, so either the
        // prefix check or the full equality check runs.
        if (System.currentTimeMillis() % 2 == 0L) {
            // compare only a randomly sized prefix
            val end = SignatureCheck.random.nextInt(0, bytes.size / 2)
            var matches = true
            // The range is inclusive, so end + 1 bytes are compared. For example, with 31 bytes,
            // nextInt(0, 15) gives end in 0..14, which compares 1 to 15 bytes.
            for (i in 0..end) {
                if (bytes[i] != expected[i]) {
                    matches = false
                    break
                }
            }
            if (!matches) {
                SignatureCheck.fail()
            }
        } else if (!Arrays.equals(expected, bytes)) {
            SignatureCheck.fail()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        SignatureCheck.fail()
    }
    try {
        // Same scheme as above, but with SignatureVerifier and a different slice. A failure in the
        // first block does not stop this one from running.
        val signature = SignatureVerifier.signatureOf(context).substring(492, 523)
        val bytes = signature.toByteArray(Charsets.UTF_8)
        val expected = "".toByteArray(Charsets.UTF_8)
        if (System.currentTimeMillis() % 2 == 0L) {
            // compare only a randomly sized prefix
            val end = SignatureVerifier.random.nextInt(0, bytes.size / 2)
            var matches = true
            for (i in 0..end) {
                if (bytes[i] != expected[i]) {
                    matches = false
                    break
                }
            }
            if (!matches) {
                SignatureVerifier.fail()
            }
        } else if (!Arrays.equals(expected, bytes)) {
            SignatureVerifier.fail()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        SignatureVerifier.fail()
    }
    try {
        val intent = Intent(StringDecoder.decode("", ""))
        val bundle = Bundle()
        // flattenToString produces the "package/className" form of this service's component.
        val packageName =
            ComponentName(context.packageName, NotificationArriveService::class.java.name)
        val str = packageName.flattenToString()
        // The same flattened component string is sent twice: once directly as an extra, and once
        // inside a Bundle stored under the packageScheme key.
        bundle.putString(AppSettingsHelper.settingsAction, str)
        intent.putExtra(AppSettingsHelper.settingsAction, str)
        intent.putExtra(AppSettingsHelper.packageScheme, bundle)
        context.startActivity(intent)
        // This is set only if startActivity returned without throwing.
        AppOpenAdManager.suppressWelcome = true
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    // The short delay lets the launched screen start before the state flips.
    delay(100)
    accessGranted.value = true
}
