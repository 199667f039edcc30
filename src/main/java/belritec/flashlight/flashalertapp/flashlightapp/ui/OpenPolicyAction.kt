/*
 * Opens the privacy policy screen. After a guard check and an app signature check, it builds the
 * policy URL with a language parameter taken from the current locale. It then puts that URL, a
 * brand color, a decoded email, a localized title and a dark flag into an Intent for
 * MyPolicyActivity, starts that activity and logs a message.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import colors.ColorResources
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.MyPolicyActivity
import guard.ActivityGuard
import kotlin.jvm.internal.Lambda
import app.ui.switches.LocaleStrings
import app.logging.AnalyticsLogger
import security.IntegrityChecker
import text.StringCipher
import app.theme.BrandColors
import app.viewmodel.MainViewModel
import java.util.Arrays
import java.util.Locale

class OpenPolicyAction(
    val activity: Activity,
    val consentState: MainViewModel
) : Lambda<Unit>(0), () -> Unit {


    /**
     * Runs the checks first, so a failed check calls IntegrityChecker.fail() before any Intent is
     * built.
     */
    override operator fun invoke() {
        ActivityGuard.check(activity)

        // 校验应用签名片段，不匹配时终止
        try {
            // Takes the characters from index 955 up to 986; a shorter signature throws here, and
            // the catch below routes that to fail().
            val signature = IntegrityChecker.getSignature(activity).substring(955, 986)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // Whether the current millisecond count is even picks between a random-length prefix
            // comparison and a full array comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = IntegrityChecker.random.nextInt(0, bytes.size / 2)
                var result = 134217728
                var i = 0
                while (i <= end) {
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                // result starts at 134217728, which is 0x8000000, so the xor is zero only when no
                // mismatch replaced it with 16.
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }

        val url = "https://policy.example/privacypolicy.html"

        val title = LocaleStrings.getDefaultString(activity, R.string.tpl_policy_title)
        val color = ColorResources.getColor(BrandColors.secondaryColor)
        val email = StringCipher.decode("", "")
        val intent = Intent(activity, MyPolicyActivity::class.java)
        val sb = StringBuilder()
        sb.append(url)

        // 获取应用的资源配置以获取当前语言环境
        val resources = activity.resources
        val configuration = resources.configuration
        val locale: Locale? = configuration.locale
        var language: String? = null

        // The also block stores the language while it is tested; for en-US the URL gets
        // ?lang=en_US, and for plain fr it gets ?lang=fr.
        if (locale != null && !TextUtils.isEmpty(locale.language.also { language = it })) {
            val region = locale.country

            // 添加语言和区域参数到 URL
            if (!TextUtils.isEmpty(region)) {
                sb.append("?lang=$language" + "_$region")
            } else {
                sb.append("?lang=$language")
            }
        }

        intent.putExtra("url", sb.toString())
        intent.putExtra("color", color)
        intent.putExtra("email", email)
        intent.putExtra("title", title)
        intent.putExtra("dark", false)
        activity.startActivity(intent)

        val logger = AnalyticsLogger.getInstance()
        AnalyticsLogger.logMessage("Consent: open Policy Activity")
    }
}
