/*
 * Composes AppPage screens in a bare ComponentActivity and inspects them through the Compose
 * semantics tree. `nodes()` walks every unmerged semantics node under the ComposeView that
 * setContent adds, and `touch` sends one motion event through the decor view and then advances the
 * looper. The first test checks the SMS detail page's texts, drags its on-duration slider, and
 * waits for the new value to reach the view model, the DataStore file and AlertType.SMS. The
 * second composes the incoming-call page and collects uncaught exceptions while it runs, expecting
 * a SecurityException with the torch left off and no dialog.
 */
package detail

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.navigation.compose.rememberNavController
import app.alert.AlertType
import app.alert.AppPage
import app.ui.switches.FlashTool
import app.viewmodel.MainViewModel
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.source
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * mdpi gives a density of 1, so the dp sizes and the pixel offsets used in the drag are the same
 * numbers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp-mdpi")
class DetailPageTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val viewModel = MainViewModel()

    /**
     * Five 50 ms steps advance the main looper by 250 ms, letting composition, layout and
     * animation settle.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun nodes(): List<SemanticsNode> {
        // setContent puts a ComposeView first under android.R.id.content; its first child is the
        // root that implements RootForTest.
        val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val nodes = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { nodes.add(n); n.children.forEach { walk(it) } }
        // The unmerged tree keeps each text in its own node rather than folding it into a parent.
        walk((compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return nodes
    }

    /**
     * Joins all text entries of a node with the default ", " separator; nodes without text give an
     * empty string.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun touch(action: Int, down: Long, x: Float, y: Float) {
        // Every event in a gesture shares the same down time, which ties them into one drag.
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
        // Idling after each event lets Compose handle it before the next one is sent.
        idle()
    }

    private fun stored(key: String): Float? {
        // The Preferences DataStore file named AppSettings; a missing file means nothing has been
        // written yet.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "datastore/AppSettings.preferences_pb")
        if (!file.exists()) return null
        // Parses the protobuf file and returns null when the key is absent.
        return runBlocking { file.source().buffer().use { PreferencesSerializer.readFrom(it) } }[floatPreferencesKey(key)]
    }

    @Test
    fun smsDetailPageShowsItsSwitchAndSlidersAndStoresAMovedOnDuration() {
        // The page reads the alert type by its ordinal from this JSON.
        AppPage.BelriTecDetail.params = JSONObject().put("AlertType", AlertType.SMS.ordinal).put("from", "Main").toString()
        activity.setContent {
            AppPage.BelriTecDetail.Content(rememberNavController(), viewModel, AppPage.BelriTecDetail.params) {}
        }
        idle()
        val texts = nodes().map { it.text() }
        // title, the switch row (alert off), the settings header, both sliders and the test-flash row
        for (text in listOf("Text messages", "Turn off", "Flash settings", "On duration", "Off duration", "Test flash")) {
            assertTrue("$text in $texts", text in texts)
        }

        // drag the on-duration slider's thumb (below its label row, at the row's start) to the end
        val label = nodes().first { it.text() == "On duration" }.boundsInWindow
        // Among the nodes with that content description, the icon is the one ending at or before
        // the label's start whose centre lies within the label's height.
        val icon = nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
            .map { it.boundsInWindow }.first { it.right <= label.left && it.center.y in label.top..label.bottom }
        // The press lands 11 px right of the icon's left edge and 18 px below the lower of icon
        // and label.
        val x = icon.left + 11f
        val y = maxOf(icon.bottom, label.bottom) + 7f + 11f
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, down, x, y)
        // 600 px to the right passes the 360 px screen edge, and so the slider's end.
        touch(MotionEvent.ACTION_MOVE, down, x + 600f, y)
        touch(MotionEvent.ACTION_UP, down, x + 600f, y)

        // the view model holds the moved SMS on duration and the app's store has it for the next start
        val moved = viewModel.delayValue.value!!
        assertTrue("moved to $moved", moved > 0f)
        var value: Float? = null
        // DataStore writes asynchronously, so the file is polled up to 50 times at 100 ms, about 5
        // s in all.
        for (i in 0 until 50) {
            value = stored("coverUrl")
            if (value == moved) break
            Thread.sleep(100)
        }
        assertEquals(moved, value)
        // The SMS alert type holds the same value as the view model and the store.
        assertEquals(moved, AlertType.SMS.brightness)
    }

    @Test
    fun callSimulationStartsFlashingThroughTheTamperCheckWhichStopsAnUnsignedBuild() {
        // the page starts its flashing with the call settings through MainViewModel.loadAd, whose
        // signature check stays in force: an unsigned build stops there, before the torch is touched
        val failures = mutableListOf<Throwable>()
        // Kept so the finally block restores it and later tests are unaffected.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions reaching the default handler, such as uncaught coroutine failures, are
        // collected here instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            activity.setContent {
                AppPage.IncomingCallSimulation.Content(rememberNavController(), viewModel, "{}") {}
            }
            idle()
            // Two more seconds of looper time let the delayed flashing start reach its check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        assertTrue("Incoming call" in nodes().map { it.text() })
        assertTrue(failures.toString(), failures.any { it is SecurityException })
        // The failure stops the flashing before the torch is touched, and no dialog is opened.
        assertFalse(FlashTool.flashOn)
        assertEquals(null, viewModel.dialog)
    }
}
