/*
 * Drives the reminder pipeline under Robolectric by adding or storing a reminder, then firing one
 * delivery channel by hand: an alarm, a job, a worker, a push message or the boot broadcast. Each
 * test then checks the notifications posted, the stored reminder list and the alarms scheduled.
 * Each test first calls start, which waits for the Application's own reload log line so that
 * startup work does not overlap the test's steps. The @Before reset clears static throttle,
 * receiver and WorkManager state that would otherwise carry over from an earlier test. Work on
 * other threads is awaited through waitFor, which idles the main looper until a condition holds or
 * ten seconds pass.
 */
package reminder

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.PersistableBundle
import androidx.utils.reminder2.ReminderReceiver
import androidx.utils.reminder2.alarm.AlarmReceiver
import androidx.utils.reminder2.alarm.BootReceiver
import androidx.utils.reminder2.fcm.FCMService
import androidx.utils.reminder2.jobscheduler.ReminderJobService
import androidx.utils.reminder2.workmanager.ReminderWorker
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
        val app = start()
        // The reminder is due one minute ahead, so addReminder has a future time to schedule;
        // sourceId 7 identifies it on every channel.
        val data = ReminderData(remindKey = "test", sourceId = 7, recDate = System.currentTimeMillis() + 60_000)
        ReminderHelper.addReminder(app, data)

        // Scheduled on the alarm and job channels (WorkManager adds alarms and jobs of its own)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }
        // Each single call fails unless exactly one match exists, so these two lookups also assert
        // that one AlarmReceiver alarm and one ReminderJobService job were scheduled.
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
            .single { it.service == ComponentName(app, ReminderJobService::class.java) }

        // The alarm fires: AlarmReceiver -> ReminderReceiver -> NotifyReminderReceiver -> notification
        val notificationManager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Sending the alarm's PendingIntent delivers the intent the app registered, as if the
        // alarm had gone off.
        alarm.operation!!.send()
        // The chain of receivers finishes asynchronously, so the notification count is polled
        // rather than read once.
        waitFor { notificationManager.allNotifications.size == 1 }

        // The job channel delivers the same firing; the throttle is cleared so only the duplicate rule can stop it
        ReminderThrottle.lastTriggerTime = 0L
        val jobService = Robolectric.setupService(ReminderJobService::class.java)
        // jobParameters carries the pending job's own id and extras, so the service sees the same
        // input as a real scheduled run.
        jobService.onStartJob(jobParameters(job.id, job.extras))
        // onStartJob finishes in the background; the shadow's finished flag marks the end of that
        // work.
        waitFor { shadowOf(jobService).isJobFinished }
        // This log line shows that the job's delivery found no stored entry for the reminder,
        // which the alarm's delivery had already consumed.
        waitFor { ShadowLog.getLogs().any { it.msg.contains("is not in sp") } }
        // Twenty more idle rounds, about 200 ms with the 10 ms sleeps, give a late notification
        // time to post before the count is checked.
        repeat(20) { idleMain() }

        // There were two deliveries of the same reminder, yet only one notification, and the store
        // is empty afterwards.
        assertEquals(1, notificationManager.allNotifications.size)
        assertTrue(ReminderSpList.instance.loadAll().isEmpty())
    }

    // Static state outlives a test's Application: start each test from scratch
    @Before
    fun resetStatics() {
        ReminderThrottle.lastTriggerTime = 0L
        ReminderReceiver.sending = false
        ReminderReceiver.lastArrivedId = -2
        // WorkManagerImpl keeps its instances in private static fields; setting them to null
        // through reflection keeps WorkManager.getInstance from handing back one bound to an
        // earlier test's Application.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Test
    fun jobChannelAloneReachesTheNotification() {
        val app = start()
        ReminderHelper.addReminder(app, ReminderData(remindKey = "job", sourceId = 3, recDate = System.currentTimeMillis() + 60_000))
        val job = app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
            .single { it.service == ComponentName(app, ReminderJobService::class.java) }

        val jobService = Robolectric.setupService(ReminderJobService::class.java)
        // A true return means that, under the JobService contract, the service carries on the work
        // asynchronously and signals completion later.
        assertTrue(jobService.onStartJob(jobParameters(job.id, job.extras)))
        waitFor { shadowOf(jobService).isJobFinished }
        waitFor { notifications(app) == 1 }
        assertTrue(ReminderSpList.instance.loadAll().isEmpty())
    }

    @Test
    fun workChannelAloneReachesTheNotification() {
        val app = start()
        ReminderHelper.addReminder(app, ReminderData(remindKey = "work", sourceId = 4, recDate = System.currentTimeMillis() + 60_000))
        // The worker WorkManager would run, built by its factory from the enqueued request's input
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        var infos = workManager.getWorkInfosByTag(ReminderWorker::class.java.name).get()
        // The first query can come back empty, so it is repeated until WorkManager reports the
        // enqueued request.
        waitFor { infos = workManager.getWorkInfosByTag(ReminderWorker::class.java.name).get(); infos.isNotEmpty() }
        val spec = Executors.newSingleThreadExecutor()  // Room refuses the main thread
            .submit(Callable { workManager.workDatabase.workSpecDao().getWorkSpec(infos.single().id.toString())!! }).get()
        // The updaters throw if called, so the test fails should the worker report progress or ask
        // to run in the foreground.
        val params = WorkerParameters(
            infos.single().id, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            workManager.configuration.executor, workManager.workTaskExecutor, workManager.configuration.workerFactory,
            ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") }
        )
        // The worker is built the way WorkManager would build it: through the configured factory,
        // with a reflective fallback for the class name.
        val worker = workManager.configuration.workerFactory
            .createWorkerWithDefaultFallback(app, spec.workerClassName, params) as ReminderWorker

        // doWork runs synchronously on the test thread and must report success.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        waitFor { notifications(app) == 1 }
        assertTrue(ReminderSpList.instance.loadAll().isEmpty())
    }

    @Test
    fun pushDayChangeReplansTheStoredReminders() {
        val app = start()
        // A looping reminder whose time passed unplanned (stored only, no alarm)
        val missed = System.currentTimeMillis() - 1_000
        // The time is one second in the past, with an interval of one hour and looping on; it is
        // saved directly, so nothing is scheduled.
        ReminderSpList.instance.save(ReminderData(remindKey = "loop", sourceId = 5, recDate = missed, interval = 3_600_000, loop = true))
        assertTrue(reminderAlarms(app).isEmpty())

        // The push message carries only the day-change action, with no reminder id.
        Robolectric.setupService(FCMService::class.java).onMessageReceived(RemoteMessage(mapOf("action" to "fcm_daychange")))
        waitFor { ShadowLog.getLogs().any { it.msg.startsWith("schedule loop") } && reminderAlarms(app).isNotEmpty() }
        val stored = ReminderSpList.instance.loadAll().single()!!
        // The re-plan moves the missed time forward by one interval: a time 1 s ago becomes
        // 3,600,000 ms later, about 59 min 59 s from now.
        assertEquals(missed + 3_600_000, stored.recDate)
        // The single alarm fires at the re-planned time; re-planning shows no notification.
        assertEquals(stored.recDate, reminderAlarms(app).single().triggerAtMs)
        assertEquals(0, notifications(app))
    }

    @Test
    fun pushWithAReminderIdShowsIt() {
        val app = start()
        ReminderHelper.addReminder(app, ReminderData(remindKey = "push", sourceId = 9, recDate = System.currentTimeMillis() + 60_000))

        val fcm = Robolectric.setupService(FCMService::class.java)
        fcm.onMessageReceived(RemoteMessage(mapOf("id" to "8")))  // no such reminder: nothing shown
        // Waiting for this log line keeps the second message from racing the first.
        waitFor { ShadowLog.getLogs().any { it.msg.contains("8 is not in sp") } }
        // The push id matches sourceId 9 given to addReminder, so this message shows that reminder
        // and removes it from the store.
        fcm.onMessageReceived(RemoteMessage(mapOf("id" to "9")))
        waitFor { notifications(app) == 1 }
        assertTrue(ReminderSpList.instance.loadAll().isEmpty())
    }

    @Test
    fun bootReregistersTheStoredReminders() {
        val app = start()
        // After a reboot the reminder is stored but its alarm and job are gone
        val data = ReminderData(remindKey = "boot", sourceId = 6, recDate = System.currentTimeMillis() + 60_000)
        ReminderSpList.instance.save(data)
        assertTrue(reminderAlarms(app).isEmpty())

        // setClass makes the broadcast explicit, so it reaches BootReceiver directly.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootReceiver::class.java))
        waitFor { ShadowLog.getLogs().any { it.msg.startsWith("schedule boot") } }  // BootReceiver waits 5 s first
        // The re-registered alarm keeps the stored time unchanged, and exactly one job is added
        // beside it.
        assertEquals(data.recDate, reminderAlarms(app).single().triggerAtMs)
        assertEquals(1, app.getSystemService(JobScheduler::class.java)!!.allPendingJobs
            .count { it.service == ComponentName(app, ReminderJobService::class.java) })
        assertEquals(0, notifications(app))
    }

    /** The app's own start of the reminders (Application.onCreate), waited out: its one re-plan of the (empty) store is done. */
    private fun start(): Application {
        val app = RuntimeEnvironment.getApplication()
        // Notifications need this runtime permission on newer API levels; without it the
        // notification checks would not see posts.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The exact message "reloadReminders" marks the Application's own re-plan.
        waitFor { ShadowLog.getLogs().any { it.msg == "reloadReminders" } }
        return app
    }

    private fun notifications(app: Application) =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size

    /**
     * The AlarmReceiver filter leaves out the alarms WorkManager schedules for itself.
     */
    private fun reminderAlarms(app: Application) = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == AlarmReceiver::class.java.name }

    /**
     * Log output is echoed to standard out while tests run; the log checks read ShadowLog's own
     * record.
     */
    init { ShadowLog.stream = System.out }

    private fun idleMain() {
        // Runs every task now due on the main looper; the short sleep then lets background threads
        // post more.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Ten-second deadline; check throws IllegalStateException with "timed out" once it passes
        // while the condition is still false.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idleMain()
        }
    }

    // JobParameters has no public constructor: fill the platform's with the job's id and extras
    private fun jobParameters(id: Int, extras: PersistableBundle): JobParameters {
        // The constructor with the most parameters is chosen and made accessible.
        val ctor = JobParameters::class.java.declaredConstructors.maxByOrNull { it.parameterCount }!!
        ctor.isAccessible = true
        var idGiven = false
        val args = ctor.parameterTypes.map { type ->
            when (type) {
                // Only the first int parameter gets the job id and every later one gets 0; for
                // example, parameters (int, PersistableBundle, boolean, int) become (id, extras,
                // false, 0).
                Int::class.javaPrimitiveType -> if (idGiven) 0 else id.also { idGiven = true }
                Boolean::class.javaPrimitiveType -> false
                // Every other object parameter is passed as null.
                PersistableBundle::class.java -> extras
                else -> null
            }
        }
        return ctor.newInstance(*args.toTypedArray()) as JobParameters
    }
}
