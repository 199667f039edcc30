package scratch

import android.app.Application
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.test.core.app.ApplicationProvider
import app.ui.switches.FlashTool
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertsScratchTest {
    lateinit var ctx: Context
    lateinit var cm: CameraManager

    @Before
    fun setUp() {
        ctx = ApplicationProvider.getApplicationContext()
        cm = ctx.getSystemService(CameraManager::class.java)
        val ch = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(ch).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cm).addCamera("0", ch)
        FlashTool.cameraId = null
        FlashTool.flashOn = false
    }

    private fun torch() = shadowOf(cm).getTorchMode("0")

    @Test
    fun patternBlinksCountTimesThenOff() {
        var done = false
        var seenOn = false
        val job = GlobalScope.launch { FlashTool.playFlashPattern(0.2f, 0.2f, 2, ctx, { done = true }, true, true) }
        val end = System.currentTimeMillis() + 3000
        while (!done && System.currentTimeMillis() < end) { if (torch()) seenOn = true; Thread.sleep(10) }
        assertTrue(seenOn); assertTrue(done); assertFalse(torch())
        runBlocking { job.join() }
    }

    @Test
    fun continuousModeKeepsGoingUntilStopped() {
        var done = false
        GlobalScope.launch { FlashTool.playFlashPattern(0.05f, 0.05f, -1, ctx, { done = true }, false, false) }
        Thread.sleep(600)
        assertFalse(done)
        assertTrue(FlashTool.flashOn)
        runBlocking { FlashTool.stopFlash(ctx) }
        assertFalse(torch()); assertFalse(FlashTool.flashOn)
    }
}
