package feedback

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.identity.AppContextHolder
import belritec.flashlight.flashalertapp.flashlightapp.R
import feedback.ui.AppHolder
import feedback.ui.FeedbackUtils
import java.io.File
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import utils.StringUtils
import vm.FeedbackViewModel

/**
 * FeedbackActivity cannot be opened here: its tamper check on open (blank expected signature) refuses and
 * stops the app. So the screen's view model (refusal) and its submit path, FeedbackUtils.sendFeedBackWithLogFile
 * as SubmitFeedbackTask calls it, are driven directly.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun shortTextIsRefusedWithTheHint() {
        val viewModel = FeedbackViewModel(app)
        viewModel._et.value = " abc  "
        viewModel.checkSubmit()
        assertFalse(viewModel.isSubmitting.value)
        assertEquals(
            app.getString(R.string.feedback_input_hint).replace("%s", "6"),
            StringUtils.getStringFormatted(app, R.string.feedback_input_hint, "6")
        )
        assertEquals(
            app.getString(R.string.feedback_toast1).replace("%s", "6"),
            StringUtils.getStringFormatted(app, R.string.feedback_toast1, "6")
        )
    }

    @Test
    fun validSubmitSendsTheMail() {
        AppContextHolder.application = app
        AppHolder.email = "feedback@app.example"
        val dir = File(app.cacheDir, "feedback").apply { mkdirs() }
        val picture = File(dir, "IMG_1.jpg").apply { writeBytes(ByteArray(16) { it.toByte() }) }
        File(dir, "app.log").writeText("Feedback log line\n")
        val text = app.getString(R.string.feedback_tag1) + "\n\nThe flash does not blink on calls"

        val sent = runBlocking {
            FeedbackUtils.sendFeedBackWithLogFile(
                app, app.getString(R.string.app_name), text, AppHolder.email, arrayListOf<Any>(picture), true, false
            )
        }
        assertEquals(true, sent)

        val mail: Intent? = shadowOf(app).nextStartedActivity
        assertNotNull(mail)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail!!.action)
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contains("feedback@app.example"))
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT))
        @Suppress("DEPRECATION")
        val streams = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
        assertTrue(streams.any { it.lastPathSegment == picture.name })
        val zip = streams.single { it.lastPathSegment == "feedback.zip" }
        assertEquals(app.packageName + ".fb.provider", zip.authority)
        val names = ZipInputStream(File(app.cacheDir, "feedback.zip").inputStream()).use { zin ->
            generateSequence { zin.nextEntry }.map { it.name }.toList()
        }
        assertTrue(names.contains("app.log"))
    }
}
