package ads

import android.os.Looper
import androidx.startup.InitializationProvider
import belritec.flashlight.flashalertapp.flashlightapp.activity.ScreenLightActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.WelcomeBackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A class of its own: the process lifecycle starts once, with the first test's Application. */
@RunWith(RobolectricTestRunner::class)
class WelcomeBackReturnTest {
    @Test
    fun theWelcomeBackScreenOpensByItselfWhenTheAppReturnsFromTheBackground() {
        val app = RuntimeEnvironment.getApplication()
        // the start-up provider the manifest declares, created as the platform does at process start
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val light = Robolectric.buildActivity(ScreenLightActivity::class.java).setup()
        // to the background and back: the process lifecycle runs the observer the Application registered
        light.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        shadowOf(app).clearNextStartedActivities()
        light.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WelcomeBackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
