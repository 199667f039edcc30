/*
 * Runs three content checks and a security check, then opens a feedback intent. Each check takes a
 * fixed 31-character slice from a source read through the activity and compares its UTF-8 bytes
 * with expected bytes. On a mismatch or any exception it calls that source's failure report. The
 * order is IntegrityCheck, SecurityCheck, VerificationCheck, then ValidationCheck. After those
 * calls return, it builds an Intent whose action, type and extra keys come from ConfigStrings and
 * whose extras hold localized feedback text, and starts it.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.permission.ConfigStrings
import belritec.flashlight.flashalertapp.flashlightapp.R
import integrity.IntegrityCheck
import security.SecurityCheck
import app.ui.switches.LocaleStrings
import util.ProbeHolder
import validation.ValidationCheck
import verification.VerificationCheck
import app.viewmodel.MainViewModel
import java.util.Arrays

/**
 * Implements Function0<Unit> so an instance can be passed wherever a no-argument callback is
 * expected, with invoke doing the work.
 */
class FeedbackIntentAction(
    private val activity: Activity,
    private val dependency: MainViewModel
) : Function0<Unit> {

    override fun invoke() {
        dependency.javaClass
        ConfigStrings.getString("", "")

        // Each block compares a slice of the checked content with the expected bytes,
        // either partly (random length) or fully, and reports a mismatch.
        run {
            // Any exception in this block counts as a failure, including a
            // StringIndexOutOfBoundsException when the fingerprint is shorter than 2195
            // characters.
            try {
                val kbOutputFile = IntegrityCheck.fingerprint(activity)
                // The range 2164 until 2195 gives 31 characters, so the bytes are 31 long for
                // ASCII content and longer if multibyte characters fall in the slice.
                val substring = kbOutputFile.substring(2164, 2195)
                val kbTestValue = substring.toByteArray(Charsets.UTF_8)
                val byteData = "".toByteArray(Charsets.UTF_8)
                // The clock's parity chooses between a partial prefix check and a full array
                // comparison, so successive calls may take either path.
                val num = if (System.currentTimeMillis() % 2 == 0L) {
                    // For 31 bytes, size / 2 is 15, so randomInt falls in 0..14. The inclusive
                    // loop below then compares 1 to 15 leading bytes.
                    val randomInt = IntegrityCheck.random.nextInt(0, kbTestValue.size / 2)
                    var result = true
                    for (i in 0..randomInt) {
                        if (kbTestValue[i] != byteData[i]) {
                            result = false
                            break
                        }
                    }
                    // Flips the match flag, so num is true only when a compared byte differed.
                    result xor true
                } else {
                    // The full comparison also fails when the lengths differ.
                    !Arrays.equals(byteData, kbTestValue)
                }

                if (num) {
                    IntegrityCheck.fail()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                IntegrityCheck.fail()
            }
        }
        SecurityCheck.check(activity)
        ProbeHolder.probe.javaClass
        ConfigStrings.getString("", "")
        run {
            try {
                // Same scheme as the block above, but the slice is 1343 until 1374 and the random
                // bound comes from VerificationCheck.scanner.
                val kbOutputFile = VerificationCheck.contentOf(activity)
                val substring = kbOutputFile.substring(1343, 1374)
                val kbTestValue = substring.toByteArray(Charsets.UTF_8)
                val byteData = "".toByteArray(Charsets.UTF_8)
                val num = if (System.currentTimeMillis() % 2 == 0L) {
                    val randomInt = VerificationCheck.scanner.randomInt(0, kbTestValue.size / 2)
                    var result = true
                    for (i in 0..randomInt) {
                        if (kbTestValue[i] != byteData[i]) {
                            result = false
                            break
                        }
                    }
                    result xor true
                } else {
                    !Arrays.equals(byteData, kbTestValue)
                }

                if (num) {
                    VerificationCheck.reportTamper()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                VerificationCheck.reportTamper()
            }
        }
        run {
            try {
                // Same scheme again, using the slice 733 until 764 and ValidationCheck for the
                // random bound and the report.
                val kbOutputFile = ValidationCheck.contentOf(activity)
                val substring = kbOutputFile.substring(733, 764)
                val kbTestValue = substring.toByteArray(Charsets.UTF_8)
                val byteData = "".toByteArray(Charsets.UTF_8)
                val num = if (System.currentTimeMillis() % 2 == 0L) {
                    val randomInt = ValidationCheck.scanner.randomInt(0, kbTestValue.size / 2)
                    var result = true
                    for (i in 0..randomInt) {
                        if (kbTestValue[i] != byteData[i]) {
                            result = false
                            break
                        }
                    }
                    result xor true
                } else {
                    !Arrays.equals(byteData, kbTestValue)
                }

                if (num) {
                    ValidationCheck.reportTamper()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                ValidationCheck.reportTamper()
            }
        }

        // Only ActivityNotFoundException is caught below. Other exceptions from building or
        // starting the intent propagate to the caller.
        try {

            // The app name is read once and reused as the format argument for both extras.
            val appName = LocaleStrings.getDefaultString(activity, R.string.app_name)
            val intentAction = Intent(ConfigStrings.getString("", ""))
            intentAction.type = ConfigStrings.getString("", "")
            // The first extra carries feedback_toast formatted with the app name.
            intentAction.putExtra(
                ConfigStrings.getString(
                    "",
                    ""
                ), LocaleStrings.getLocalizedStringWithArgs(activity, R.string.feedback_toast, appName)
            )
            // The second extra carries general_feedback formatted with the app name and a second
            // value from ConfigStrings.
            intentAction.putExtra(
                ConfigStrings.getString(
                    "",
                    ""
                ), LocaleStrings.getLocalizedStringWithArgs(
                    activity, R.string.general_feedback,
                    appName,
                    ConfigStrings.getString("", "")
                )
            )

            activity.startActivity(intentAction)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }
}
