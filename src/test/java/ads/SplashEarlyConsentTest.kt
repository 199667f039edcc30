package ads

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import app.belritec.ui.SplashPage
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.AdUnitIds

/** A class of its own: Compose recomposes reliably only in a class's first test. */
@RunWith(RobolectricTestRunner::class)
class SplashEarlyConsentTest {
    @Test
    fun splashMovesOnWhenItsAdFailsAtOnceAfterAnEarlyConsent() {
        // no unit id (as shipped): the splash's ad request fails at once
        AdUnitIds.served = emptyMap()
        // consent is over before the splash first draws
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        assertEquals(true, main.viewModel.loadingFlag.value)
        // behind the start-up tamper check: the splash page composed with that view model
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val showSplash = mutableStateOf(true)
        host.setContent { SplashPage(main.viewModel, showSplash) }
        // the splash animates for ever, and its 3.82 s timer runs in real time: run the looper's tasks until then
        val end = System.currentTimeMillis() + 6000
        while (showSplash.value && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(2)
        }
        assertFalse(showSplash.value)
    }
}
