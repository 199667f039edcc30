package reminder

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.os.Looper
import android.os.PersistableBundle
import androidx.utils.reminder2.alarm.AlarmReceiver
import androidx.utils.reminder2.jobscheduler.ReminderJobService
import belritec.flashlight.flashalertapp.flashlightapp.initReminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog


@RunWith(RobolectricTestRunner::class)

class ReminderTest {

    @Test
    fun alarmDeliveryIsShownAndTheJobDuplicateIsDropped() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        initReminder(app)
        val data = ReminderData(remindKey = "test", sourceId = 7, recDate = System.currentTimeMillis() + 60_000)
        ReminderHelper.addReminder(app, data)

        // Scheduled on the alarm and job channels (WorkManager adds alarms and jobs of its own)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
            .single { it.service == ComponentName(app, ReminderJobService::class.java) }

        // The alarm fires: AlarmReceiver -> ReminderReceiver -> NotifyReminderReceiver -> notification
        val notificationManager = shadowOf(app.getSystemService(NotificationManager::class.java))
        alarm.operation!!.send()
        waitFor { notificationManager.allNotifications.size == 1 }

        // The job channel delivers the same firing; the throttle is cleared so only the duplicate rule can stop it
        ReminderThrottle.lastTriggerTime = 0L
        val jobService = Robolectric.setupService(ReminderJobService::class.java)
        jobService.onStartJob(jobParameters(job.id, job.extras))
        waitFor { shadowOf(jobService).isJobFinished }
        waitFor { ShadowLog.getLogs().any { it.msg.contains("is not in sp") } }
        repeat(20) { idleMain() }

        assertEquals(1, notificationManager.allNotifications.size)
        assertTrue(ReminderSpList.instance.loadAll().isEmpty())
    }

    init { ShadowLog.stream = System.out }

    private fun idleMain() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idleMain()
        }
    }

    // JobParameters has no public constructor: fill the platform's with the job's id and extras
    private fun jobParameters(id: Int, extras: PersistableBundle): JobParameters {
        val ctor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        ctor.isAccessible = true
        var idGiven = false
        val args = ctor.parameterTypes.map { type ->
            when (type) {
                Int::class.javaPrimitiveType -> if (idGiven) 0 else id.also { idGiven = true }
                Boolean::class.javaPrimitiveType -> false
                PersistableBundle::class.java -> extras
                else -> null
            }
        }
        return ctor.newInstance(*args.toTypedArray()) as JobParameters
    }
}
