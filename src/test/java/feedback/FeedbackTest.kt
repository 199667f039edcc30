package feedback

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.identity.AppContextHolder
import belritec.flashlight.flashalertapp.flashlightapp.R
import feedback.ui.AppHolder
import belritec.flashlight.flashalertapp.flashlightapp.activity.FeedbackActivity
import belritec.flashlight.flashalertapp.flashlightapp.viewmodel.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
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
 * stops the app. So the screen's view model (refusal of a short text) and its submit path (SubmitFeedbackTask
 * -> FeedbackUtils.sendFeedBackWithLogFile) are driven directly, on an activity that is built but not created.
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)

class FeedbackTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun addMailApp() {
        val mailApp = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null)), mailApp
        )
    }

    @Test
    fun shortTextIsRefusedWithTheHint() {
        addMailApp()
        val viewModel = FeedbackViewModel(app)
        // Five characters once the blanks around them are dropped: refused even with a mail app there.
        viewModel._text.value = "  abcde  "
        viewModel.checkSubmit()
        assertFalse(viewModel.canSubmit.value)
        viewModel._text.value = "abcdef"
        viewModel.checkSubmit()
        assertTrue(viewModel.canSubmit.value)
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
        // Built and attached, not created: creating it runs the tamper check, which stops the app.
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).get()
        val dir = File(app.cacheDir, "feedback").apply { mkdirs() }
        val picture = File(dir, "IMG_1.jpg").apply { writeBytes(ByteArray(16) { it.toByte() }) }
        File(dir, "app.log").writeText("Feedback log line\n")
        val text = "The flash does not blink on calls"
        activity.viewModel._text.value = text
        // A mail app on the device: the text is long enough, so the screen may send.
        addMailApp()
        activity.viewModel.checkSubmit()
        assertTrue(activity.viewModel.canSubmit.value)
        activity.viewModel._checked.value = listOf(true, false, false, false, false)
        activity.viewModel._images.value = listOf(ImageItem(picture, 0), ImageItem(type = 1))

        // The sender hands the mail to the main thread, which is this test's thread: run the task beside it.
        val task = GlobalScope.async(Dispatchers.IO) { SubmitFeedbackTask(activity, text, null).invoke(this) }
        while (!task.isCompleted) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        runBlocking { task.await() }
        assertTrue(activity.isFinishing)

        var mail: Intent? = shadowOf(app).nextStartedActivity
        assertNotNull(mail)
        if (mail!!.action == Intent.ACTION_CHOOSER) {
            @Suppress("DEPRECATION")
            mail = mail.getParcelableExtra(Intent.EXTRA_INTENT)
        }
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail!!.action)
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.contains("feedback@app.example"))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
        assertTrue(body.contains(text))
        assertTrue(body.contains(app.getString(R.string.feedback_tag1)))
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
