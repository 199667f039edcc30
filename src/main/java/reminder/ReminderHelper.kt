package reminder

import alarm.AlarmHelper
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import android.util.Log
import androidx.utils.reminder2.ReminderReceiver
import androidx.utils.reminder2.jobscheduler.ReminderJobService
import androidx.utils.reminder2.workmanager.ReminderWorker
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import notification.ReminderNotifier
import java.util.concurrent.TimeUnit

/**
 * Stores reminders and schedules each one on three channels at once (AlarmManager, JobScheduler,
 * WorkManager) so that at least one delivery survives; every channel hands the reminder to
 * [ReminderReceiver], which drops the later copies.
 */
object ReminderHelper {
    private val TAG = ReminderHelper::class.java.simpleName

    // Extra / input key every channel reads
    const val EXTRA_REMINDER_DATA = "reminderData"

    // Job ids of reminder jobs start here, away from the ids WorkManager gives its own jobs (counted up from 0)
    private const val JOB_ID_BASE = 0x52000000

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    /** Stores [data] (replacing the one with its remindKey) and schedules it on every channel. */
    @JvmStatic
    fun addReminder(context: Context, data: ReminderData) {
        ReminderSpList.instance.save(data)
        if (data.disabled) {
            cancel(context, data)
            return
        }
        schedule(context, data)
    }

    /** Cancels every scheduled delivery of the stored reminders; the store is kept. */
    @JvmStatic
    fun clearReminders(context: Context) {
        ReminderSpList.instance.loadAll().filterNotNull().forEach { AlarmHelper.cancelAlarm(context, it) }
        val jobScheduler = context.getSystemService(JobScheduler::class.java)
        val jobService = ComponentName(context, ReminderJobService::class.java)
        jobScheduler?.allPendingJobs?.filter { it.service == jobService }?.forEach { jobScheduler.cancel(it.id) }
        workManager(context).cancelAllWorkByTag(ReminderWorker::class.java.name)
        log("clearReminders")
    }

    /**
     * Plans every stored, enabled reminder again: a looping or repeating one whose time has passed
     * moves on by whole intervals (and is stored so); a one-shot one missed (e.g. while the phone was
     * off) is delivered at once.
     */
    @JvmStatic
    fun reloadReminders(context: Context) {
        val now = System.currentTimeMillis()
        ReminderSpList.instance.loadAll().filterNotNull().filter { !it.disabled }.forEach { data ->
            var next = data
            if ((data.loop || data.repeat) && data.interval > 0 && data.recDate <= now) {
                val steps = (now - data.recDate) / data.interval + 1
                next = data.copy(recDate = data.recDate + steps * data.interval)
                ReminderSpList.instance.save(next)
            }
            if (next.recDate > now || (!next.loop && !next.repeat)) {
                schedule(context, next)
            }
        }
        log("reloadReminders")
    }

    /**
     * The reminder has arrived (through whichever channel came first). A one-shot reminder is spent:
     * it leaves the store and its other scheduled deliveries are cancelled, so later copies are dropped.
     * The notification itself is posted by the app's receiver ([ReminderReceiver.receiverClass]); with
     * none set it is posted here.
     */
    @JvmStatic
    fun showReminder(context: Context, data: ReminderData) {
        if (!data.loop && !data.repeat) {
            ReminderSpList.instance.remove(data.remindKey)
            cancel(context, data)
        }
        if (ReminderReceiver.receiverClass == null) {
            ReminderNotifier.notify(ReminderCounter.count(context), context)
        }
        log("showReminder ${data.remindKey} from ${data.notificationType}")
    }

    private fun schedule(context: Context, data: ReminderData) {
        val delay = (data.recDate - System.currentTimeMillis()).coerceAtLeast(0L)
        val json = data.toJson()

        AlarmHelper.setAlarm(context, data)

        val extras = PersistableBundle()
        extras.putString(EXTRA_REMINDER_DATA, json)
        val job = JobInfo.Builder(jobId(data), ComponentName(context, ReminderJobService::class.java))
            .setMinimumLatency(delay)
            .setOverrideDeadline(delay + TimeUnit.MINUTES.toMillis(1))
            .setExtras(extras)
            .build()
        context.getSystemService(JobScheduler::class.java)?.schedule(job)

        val work = OneTimeWorkRequest.Builder(ReminderWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(Data.Builder().putString(EXTRA_REMINDER_DATA, json).build())
            .addTag(ReminderWorker::class.java.name)
            .build()
        workManager(context).enqueueUniqueWork(workName(data), ExistingWorkPolicy.REPLACE, work)
        log("schedule ${data.remindKey} in $delay ms")
    }

    private fun cancel(context: Context, data: ReminderData) {
        AlarmHelper.cancelAlarm(context, data)
        context.getSystemService(JobScheduler::class.java)?.cancel(jobId(data))
        workManager(context).cancelUniqueWork(workName(data))
    }

    private fun jobId(data: ReminderData): Int = JOB_ID_BASE + (data.remindKey.hashCode() and 0xFFFFF)

    private fun workName(data: ReminderData): String = ReminderWorker::class.java.name + ":" + data.remindKey

    /** The build merges no library manifest, so WorkManager's start-up provider is absent: start it here. */
    @Synchronized
    private fun workManager(context: Context): WorkManager {
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context.applicationContext ?: context, Configuration.Builder().build())
        }
        return WorkManager.getInstance(context)
    }
}
