/*
 * Tests when FlashService starts and which triggers hand alerts to it. The first test calls launch
 * from the background and again after an activity is set up, then runs the started service to
 * check its foreground notification. The second feeds PhoneStateListenReceiver a ringing broadcast
 * and NotificationArriveService an SMS-app notification while toggling the AppSettings switches.
 * The third repeats a request the flash code refuses and reads the private `job` and `isBusy`
 * fields by reflection. AppSettings and FlashService.isRunning are static, so they carry over
 * between tests.
 */
package alerts

import android.Manifest
import android.app.Notification
import android.content.Intent
import org.junit.Assert.assertFalse
import kotlinx.coroutines.Job
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import app.settings.AppSettings
import belritec.flashlight.flashalertapp.flashlightapp.receiver.PhoneStateListenReceiver
import belritec.flashlight.flashalertapp.flashlightapp.service.NotificationArriveService
import org.robolectric.shadows.ShadowTelephony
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
        // Granted up front, so the two launches differ only in whether an activity is in front.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // from the background (API 31+) the service is not started
        FlashService.launch(app)
        // nextStartedService pops the last start, so null means this launch started nothing.
        assertNull(shadowOf(app).nextStartedService)
        // with an activity of the app started, it is
        Robolectric.buildActivity(MyPolicyActivity::class.java).setup()
        FlashService.launch(app)
        val intent = shadowOf(app).nextStartedService
        assertEquals(FlashService::class.java.name, intent.component!!.className)
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1; the foreground
        // notification is checked after it.
        val service = Robolectric.buildService(FlashService::class.java, intent).create().startCommand(0, 1).get()
        assertEquals(233, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun ringingCallsAndSmsNotificationsAreHandedToTheServiceForEnabledAlertsOnly() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        Robolectric.buildActivity(MyPolicyActivity::class.java).setup()
        // The broadcast carries no extras; the ringing state is set only on the shadowed
        // TelephonyManager.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING)
        val ringing = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        FlashService.isRunning = false // no service left running by the other test
        // the call alert switched off starts nothing
        AppSettings.keepScreenOn = false
        PhoneStateListenReceiver().onReceive(app, ringing)
        assertNull(shadowOf(app).nextStartedService)
        AppSettings.keepScreenOn = true
        // Each nextStartedService read consumes the start, so this sees only the start from this
        // broadcast.
        PhoneStateListenReceiver().onReceive(app, ringing)
        assertEquals(FlashService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // a notification of the default SMS app is an SMS alert
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms")
        AppSettings.showTitles = true
        val listener = Robolectric.buildService(NotificationArriveService::class.java).create().get()
        val notification = Notification.Builder(app, "sms").setSmallIcon(android.R.drawable.sym_def_app_icon).build()
        // Posted by the package set above as the default SMS app, with SMS alerts switched on by
        // showTitles.
        listener.onNotificationPosted(StatusBarNotification("com.example.sms", "com.example.sms", 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0L))
        assertEquals(FlashService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun aRequestTheFlashCodeRefusesAtOnceLeavesTheServiceFreeForTheNextAlert() {
        // Created but never started, so onStartCommand is driven by hand.
        val service = Robolectric.buildService(FlashService::class.java).create().get()
        fun field(name: String) = FlashService::class.java.getDeclaredField(name).apply { isAccessible = true }
        // Twelve rounds, so a busy flag left set after any single round fails the test.
        repeat(12) {
            // a trigger whose start flag (hidden key, read as false) makes the flash code refuse it at once
            service.onStartCommand(Intent().putExtra("", "NotificationArriveService"), 0, 1)
            shadowOf(Looper.getMainLooper()).idle()
            (field("job").get(service) as Job).let { job -> while (!job.isCompleted) Thread.sleep(5) }
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse("busy after round $it", field("isBusy").getBoolean(service))
        }
    }
}
