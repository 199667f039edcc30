/*
 * Click action for the feedback row. It first compares a slice of the app signature from
 * SignatureGuard with expected bytes, calling SignatureGuard.onTampered on a mismatch or on any
 * exception. Then it prepares the activity and launches FeedbackActivity; the check has no early
 * return.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import app.permission.ConfigStrings
import belritec.flashlight.flashalertapp.flashlightapp.activity.FeedbackActivity
import helper.ActivityHelper
import security.SignatureGuard
import app.viewmodel.MainViewModel
import java.util.Arrays

class FeedbackLambda(
    private val activity: Activity,
    private val viewModel: MainViewModel
) : Function0<Unit> {

    override fun invoke() {
        // Checks the app signature before the feedback screen is opened.
        try {
            // Takes characters 338 through 368 of the signature string. If the string is shorter,
            // substring throws and control goes to the catch block.
            val signature = SignatureGuard.getSignature(activity).substring(338, 369)
            val signatureBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            // On an even millisecond it runs a prefix comparison; otherwise it compares the whole
            // arrays with Arrays.equals.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compares the bytes up to a random index in the first half.
                val lastIndex = SignatureGuard.random.nextInt(0, signatureBytes.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > lastIndex) {
                        result = 0x8000000
                        break
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // result is 0x8000000 only when every byte up to lastIndex matched, which makes
                // the xor zero and skips onTampered. A mismatch leaves 16, and the xor is
                // non-zero.
                if ((result xor 0x8000000) != 0) {
                    SignatureGuard.onTampered()
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                SignatureGuard.onTampered()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.onTampered()
        }
        ActivityHelper.prepare(activity)
        FeedbackActivity.launch(activity, ConfigStrings.get("", ""))
    }
}
