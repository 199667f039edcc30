package alerts

import android.Manifest
import belritec.flashlight.flashalertapp.flashlightapp.activity.MyPolicyActivity
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlashServiceTest {
    @Test
    fun launchStartsTheForegroundServiceWithItsNotificationOnlyWhileTheAppIsInFront() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // from the background (API 31+) the service is not started
        FlashService.launch(app)
        assertNull(shadowOf(app).nextStartedService)
        // with an activity of the app started, it is
        Robolectric.buildActivity(MyPolicyActivity::class.java).setup()
        FlashService.launch(app)
        val intent = shadowOf(app).nextStartedService
        assertEquals(FlashService::class.java.name, intent.component!!.className)
        val service = Robolectric.buildService(FlashService::class.java, intent).create().startCommand(0, 1).get()
        assertEquals(233, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }
}
