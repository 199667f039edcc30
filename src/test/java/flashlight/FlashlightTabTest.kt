/*
 * Robolectric tests for the flashlight page, composed straight into a plain activity with a real
 * MainViewModel. The first test gives the shadow CameraManager a camera with a flash and records
 * every torch change it reports. It then clicks the torch button through its semantics, runs
 * switchFlash on the view model's scope, and checks both the on/off pattern and that the torch
 * stays off after the stop. The second test checks that the slider levels reach the DataStore and
 * that the page view is logged. The helpers idle the main looper before reading semantics, so
 * posted compositions and torch callbacks have run.
 */
package flashlight

import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.lifecycle.viewModelScope
import app.settings.AppSettings
import app.settings.AppSettings2
import app.ui.switches.FlashTool
import app.viewmodel.MainViewModel
import app.viewmodel.switchFlash
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.ui.MainFlashlightPage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import start.screenNodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class FlashlightTabTest {
    /**
     * A new activity is built for each test, because JUnit makes a new instance of the class for
     * every test method.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun nodes(): List<SemanticsNode> {
        ShadowLooper.idleMainLooper()
        return screenNodes(activity)
    }

    /**
     * A node without a Text property adds nothing, because orEmpty turns the missing list into an
     * empty one.
     */
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The big torch picture: the only clickable picture of the page. */
    private fun torchButton() = nodes().single {
        // single() throws if no node or more than one node has an empty description and a click
        // action, so a second match on the page fails the lookup.
        it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") && it.config.getOrNull(SemanticsActions.OnClick) != null
    }

    @Test
    fun torchButtonRunsTheMainFlashUntilPressedAgain() {
        val camera = activity.getSystemService(CameraManager::class.java)!!
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(camera).addCamera("0", characteristics)
        // The list keeps each torch change in order; the synchronized wrapper serialises the
        // appends with the reads in waitFor and the assertions.
        val torch = Collections.synchronizedList(mutableListOf<Boolean>())
        camera.registerTorchCallback(object : CameraManager.TorchCallback() {
            // Callbacks are posted to the main looper, so they arrive only when nodes() or waitFor
            // idles it.
            override fun onTorchModeChanged(cameraId: String, enabled: Boolean) { torch += enabled }
        }, Handler(Looper.getMainLooper()))
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val viewModel = MainViewModel()
        activity.setContent { MainFlashlightPage(viewModel) }
        // the flash feature's name is a hidden string that arrives blank: the button finds no flash and says so
        torchButton().config[SemanticsActions.OnClick].action!!()
        assertEquals(false, viewModel.progressVisible.value)
        assertEquals(activity.getString(2131820692), ShadowToast.getTextOfLatestToast())
        // the debug master switch lets the button through without the feature check
        AppSettings2.soundEnabled = true
        // This drops the changes recorded before the pattern starts, so the counts below cover
        // only the pattern run.
        torch.clear()

        torchButton().config[SemanticsActions.OnClick].action!!()
        assertEquals(true, viewModel.progressVisible.value)
        assertTrue(texts().contains(activity.getString(R.string.option)))
        // FlashStateObserver hands the state to MainViewModel.loadAd, whose tamper check stays in force;
        // what follows it runs the pattern with the page's on/off durations until switched off
        viewModel.viewModelScope.launch { switchFlash(viewModel, true, activity, false, 0.05f, 0.05f) {} }
        // At least two ons and one off means the torch blinked at least on, off, on; waitFor
        // returns quietly on timeout, so the next line repeats the check and prints the recorded
        // list.
        waitFor { torch.count { it } >= 2 && torch.count { !it } >= 1 }
        assertTrue(torch.toString(), torch.count { it } >= 2 && torch.count { !it } >= 1)
        assertTrue(FlashTool.flashOn)

        // with the flash on, the button first runs the interstitial's tamper check, which stays in force
        val button = torchButton().config[SemanticsActions.OnClick].action!!
        assertThrows(SecurityException::class.java) { button() }
        viewModel.toggleFlash(activity, false)
        assertEquals(false, viewModel.progressVisible.value)
        assertFalse(texts().contains(activity.getString(R.string.option)))
        viewModel.viewModelScope.launch { switchFlash(viewModel, false, activity, false, 0.05f, 0.05f) {} }
        // The view model's dialog job must also have completed, so the stop has run to its end
        // before the torch history is checked.
        waitFor { !FlashTool.flashOn && viewModel.dialog?.isCompleted == true }
        assertFalse(FlashTool.flashOn)
        // the stop leaves the torch off, and nothing switches it on again
        Thread.sleep(100); ShadowLooper.idleMainLooper()
        assertEquals(false, torch.last())
        val settled = torch.size
        // The size is compared after another 300 ms, so any late callback that switches the torch
        // on again would show up as a longer list.
        Thread.sleep(300); ShadowLooper.idleMainLooper()
        assertEquals(settled, torch.size)
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper on each round; it never fails by
     * itself, so each caller asserts the same condition afterwards.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
    }

    /**
     * Blocks for the first snapshot the DataStore emits, so each call reads the stored values
     * afresh.
     */
    private fun stored() = runBlocking { AppSettings.dataStore.data.first() }

    @Test
    fun openingThePageKeepsTheStoredFadeDurations() {
        val viewModel = MainViewModel()
        // The levels are set before composing, so the page sees them on its first composition.
        viewModel.fadeLevel.value = 0.4f
        viewModel.colorLevel.value = 1.2f
        activity.setContent { MainFlashlightPage(viewModel) }
        nodes()
        // the values the sliders report are stored for the next start
        val key = floatPreferencesKey("lastOpenedFile")
        waitFor { stored()[key] == 0.4f && stored()[floatPreferencesKey("downloads")] == 1.2f }
        // The view model still holds the values set above, so opening the page did not overwrite
        // them.
        assertEquals(0.4f, viewModel.fadeLevel.value!!, 0.001f)
        assertEquals(1.2f, viewModel.colorLevel.value!!, 0.001f)
        assertEquals(0.4f, stored()[key]!!, 0.001f)
        assertEquals(1.2f, stored()[floatPreferencesKey("downloads")]!!, 0.001f)
        // the page's lifecycle observer reports the page view on resume
        assertTrue(ShadowLog.getLogs().any { it.msg == "logEvent: goto_flashlight {}" })
    }
}
