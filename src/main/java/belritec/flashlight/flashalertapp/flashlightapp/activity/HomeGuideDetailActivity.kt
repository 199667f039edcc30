/*
 * Shows a guide detail screen for a key passed in the launching intent, after comparing two slices
 * of the app's signing certificate hex against stored values. A mismatch or any exception calls
 * the fail routine of the object that produced that slice. An empty key closes the activity before
 * any content is set. Otherwise HomeGuideScreen gets the key and a callback that finishes the
 * activity.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import certificate.SigningCertificate
import signature.AppSignature
import ui.HomeGuideScreen
import java.util.Arrays

class HomeGuideDetailActivity : BaseActivity() {

    /**
     * Read on first use in onCreate, when the intent is already attached; a missing extra becomes
     * an empty string.
     */
    private val arg by lazy {
        intent.getStringExtra("extra_arg") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Signing certificate check: on some launches only a random-length prefix is compared
        try {
            // The range 302 until 333 yields 31 characters, the same length as the expected
            // string; a shorter hex string throws here and is handled by the catch below.
            val part = AppSignature.certificateHex(this).substring(302, 333)
            val actual = part.toByteArray(Charsets.UTF_8)
            val expected = "10300e06035504031307416e64726f6".toByteArray(Charsets.UTF_8)
            // An even millisecond count takes the prefix path; an odd one compares all bytes with
            // Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // With 31 bytes, size / 2 is 15, so end is 0 to 14 and the inclusive loop below
                // compares the first 1 to 15 bytes.
                val end = AppSignature.random.nextInt(0, actual.size / 2)
                var matches = true
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    AppSignature.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                AppSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppSignature.fail()
        }
        try {
            val part = SigningCertificate.certificateHex(this).substring(958, 989)
            val actual = part.toByteArray(Charsets.UTF_8)
            val expected = "ed36dfb2085e8623ce2fa9546c5c6ce".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SigningCertificate.random.nextInt(0, actual.size / 2)
                var matches = true
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    SigningCertificate.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SigningCertificate.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SigningCertificate.fail()
        }
        // Runs after both checks, so the checks still run when the key is missing.
        if (arg.isEmpty()) {
            finish()
            return
        }
        setContent {
            HomeGuideScreen(
                null,
                onFinish = { finish() },
                detailEntryKey = arg
            )
        }
    }
}
