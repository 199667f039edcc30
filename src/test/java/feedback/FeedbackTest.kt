package feedback

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.FeedbackActivity
import belritec.flashlight.flashalertapp.flashlightapp.viewmodel.ImageItem
import feedback.ui.AppHolder
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import utils.StringUtils
import vm.FeedbackViewModel

/**
 * FeedbackActivity cannot be created here: its tamper check on open (blank expected signature) refuses and
 * stops the app. So the screen's view model and its submit task are driven directly, on an activity that
 * is built but not created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackTest {

    @Test
    fun shortTextIsRefusedWithTheHint() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewModel = FeedbackViewModel(app)
        viewModel._et.value = " abc  "
        viewModel.checkSubmit()
        assertFalse(viewModel.isSubmitting.value)
        assertTrue(viewModel.et.value.trim().length < 6)
        val hint = StringUtils.getStringFormatted(app, R.string.feedback_input_hint, "6")
        assertEquals(app.getString(R.string.feedback_input_hint).replace("%s", "6"), hint)
        assertEquals(
            app.getString(R.string.feedback_toast1).replace("%s", "6"),
            StringUtils.getStringFormatted(app, R.string.feedback_toast1, "6")
        )
    }

    @Test
    fun validSubmitSendsTheMail() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).get()
        val dir = File(activity.cacheDir, "feedback").apply { mkdirs() }
        val picture = File(dir, "IMG_1.jpg").apply { writeBytes(ByteArray(16) { it.toByte() }) }
        File(dir, "fb.log").writeText("Feedback log line\n")

        val viewModel = activity.viewModel
        val text = "The flash does not blink on calls"
        viewModel._et.value = text
        viewModel._checked.value = listOf(true, false, false, false, false)
        viewModel._images.value = listOf(ImageItem(picture, 0), ImageItem(type = 1))

        runBlocking { SubmitFeedbackTask(activity, text, null).invoke(this) }

        var intent: Intent? = shadowOf(activity).nextStartedActivity
        assertNotNull(intent)
        if (intent!!.action == Intent.ACTION_CHOOSER) {
            @Suppress("DEPRECATION")
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT)
        }
        val mail = intent!!
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contains(AppHolder.email))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(body.contains(text))
        assertTrue(body.contains(activity.getString(R.string.feedback_tag1)))
        @Suppress("DEPRECATION")
        val streams = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
        assertTrue(streams.any { it.lastPathSegment == picture.name })
        assertTrue(streams.any { it.lastPathSegment == "feedback.zip" })
    }
}
