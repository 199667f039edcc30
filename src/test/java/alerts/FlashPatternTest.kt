/*
 * Checks FlashTool's torch patterns on a Robolectric camera whose torch can be made to refuse
 * every call. setUp gives camera "0" a flash unit, resets FlashTool's shared camera id and on
 * flag, and records each torch change with a millisecond time in `changes`. `sequence()` collapses
 * repeated states, so [on, off, on, off, off] becomes [true, false, true, false]. Each test runs a
 * pattern, either blocking or in a launched coroutine, then checks the on/off order, timing,
 * completion callback and final torch state. The last test runs a whole SMS alert against
 * AppSettings switches and a shadowed battery level.
 */
package alerts

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Handler
import android.os.Looper
import app.alert.AlertType
import app.settings.AppSettings
import app.ui.switches.FlashTool
import app.ui.switches.StopFlashJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraManager
import java.util.Collections

/** A torch that another app can hold: while it is held, every torch call is refused. */
@Implements(CameraManager::class)
class HeldTorchCameraManager : ShadowCameraManager() {
    /**
     * Volatile so a change made on the test thread is seen by setTorchMode on whatever thread the
     * pattern calls it from.
     */
    companion object { @Volatile var held = false }

    @Implementation
    override fun setTorchMode(cameraId: String, enabled: Boolean) {
        // While held, the call fails before reaching the base shadow, so no torch state changes
        // and nothing is recorded.
        if (held) throw CameraAccessException(CameraAccessException.CAMERA_IN_USE)
        super.setTorchMode(cameraId, enabled)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HeldTorchCameraManager::class])
class FlashPatternTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val camera = context.getSystemService(CameraManager::class.java)!!
    /** Torch changes as (on, time in ms), in order. */
    private val changes = Collections.synchronizedList(mutableListOf<Pair<Boolean, Long>>())

    @Before
    fun setUp() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(camera).addCamera("0", characteristics)
        // FlashTool keeps these between tests; resetting them makes each test look up the camera
        // again with the torch marked off.
        FlashTool.cameraId = null
        FlashTool.flashOn = false
        camera.registerTorchCallback(object : CameraManager.TorchCallback() {
            override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
                // nanoTime divided by 1_000_000 gives monotonic milliseconds, unaffected by
                // wall-clock changes.
                changes += enabled to System.nanoTime() / 1_000_000
            }
        }, Handler(Looper.getMainLooper()))
        changes.clear()
    }

    /** The on/off sequence without the repeated "off" of the final clean-up. */
    private fun sequence() = changes.map { it.first }.fold(listOf<Boolean>()) { acc, on ->
        if (acc.lastOrNull() == on) acc else acc + on
    }

    @Test
    fun fixedCountPatternBlinksWithItsOnAndOffDurations() {
        var done = false
        // The assertions below read 0.2f and 0.1f as 200 ms on and 100 ms off, and 2 as two
        // blinks.
        runBlocking { FlashTool.playFlashPattern(0.2f, 0.1f, 2, context, { done = true }, false, false) }
        assertEquals(listOf(true, false, true, false), sequence())
        val times = changes.map { it.second }
        // 195 rather than 200 allows 5 ms of timer slack.
        assertTrue("on for 200 ms", times[1] - times[0] >= 195 && times[3] - times[2] >= 195)
        assertTrue("off for 100 ms", times[2] - times[1] >= 95)
        assertTrue(done)
        assertFalse(shadowOf(camera).getTorchMode("0"))
        assertFalse(FlashTool.flashOn)
    }

    @Test
    fun aTorchHeldElsewhereEndsTheAlertAndTheNextOneFlashes() {
        // Every torch call now throws CAMERA_IN_USE, so the first attempt to light fails.
        HeldTorchCameraManager.held = true
        var done = false
        runBlocking { FlashTool.playFlashPattern(0.05f, 0.05f, 2, context, { done = true }, false, false) }
        HeldTorchCameraManager.held = false
        assertTrue("the alert's end is reported", done)
        assertFalse(FlashTool.flashOn)
        // The refused calls recorded nothing, so `changes` holds only this second run, which must
        // blink normally.
        runBlocking { FlashTool.playFlashPattern(0.05f, 0.05f, 2, context, {}, false, false) }
        assertEquals(listOf(true, false, true, false), sequence())
    }

    @Test
    fun continuousPatternBlinksUntilStoppedAndLeavesTheTorchOff() {
        runBlocking {
            // A count of -1 blinks until stopped; launching it in runBlocking's scope lets the
            // delay below run beside it.
            val pattern = launch { FlashTool.playFlashPattern(0.05f, 0.05f, -1, context, {}, false, false) }
            delay(600)
            // 600 ms at 50 ms on and 50 ms off leaves room for about six blinks, so three is a
            // safe lower bound.
            assertTrue("still blinking", FlashTool.flashOn && sequence().count { it } >= 3)
            StopFlashJob(context, null).invoke(this)
            pattern.join()
        }
        assertFalse(shadowOf(camera).getTorchMode("0"))
        assertFalse(FlashTool.flashOn)
        val stoppedAt = changes.size
        // Any blink left running would add entries during these 200 ms.
        Thread.sleep(200)
        assertEquals("no blinking after stop", stoppedAt, changes.size)
    }

    @Test
    fun lowBatteryOrDisabledTypeGivesNoFlash() {
        AppSettings.coverUrl = 0.05f
        AppSettings.userName = 0.05f
        val battery = shadowOf(context.getSystemService(BatteryManager::class.java))
        fun alert(): Int {
            changes.clear()
            var done = false
            runBlocking { FlashTool.playFlashWithSoundVibration(context, AlertType.SMS, true, { done = true }) }
            assertTrue(done)
            // The last recorded change must be off, or there must be none.
            assertFalse("torch left off", changes.lastOrNull()?.first ?: false)
            return sequence().count { it }
        }
        // As the messages state, showTitles switches SMS alerts and prefetch switches battery
        // protection.
        AppSettings.showTitles = false
        assertEquals("SMS alerts off", 0, alert())
        AppSettings.showTitles = true
        assertEquals("SMS alerts on: three blinks", 3, alert())
        AppSettings.prefetch = true
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50)
        assertEquals("protection on, battery fine", 3, alert())
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 5)
        // 5 % capacity with protection on gives no blink; 50 % gave three.
        assertEquals("protection on, battery low", 0, alert())
        AppSettings.prefetch = false
        assertEquals("protection off, battery low", 3, alert())
    }
}
