/*
 * Runs a scheduled job that reads serialized ReminderData from the job extras, sets its
 * notificationType to "JobScheduler" and broadcasts it to ReminderReceiver. onStartJob returns
 * true so the job stays open until the coroutine calls jobFinished. That happens after the
 * broadcast, after a failure, or when the extra is missing. onStopJob cancels the running work and
 * returns false, so the system does not retry it.
 */
package androidx.utils.reminder2.jobscheduler

import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import androidx.utils.reminder2.ReminderReceiver
import reminder.ReminderData
import kotlinx.coroutines.*

/**
 * 闹钟通知机制
 */
class ReminderJobService : JobService() {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var job: Job? = null
    override fun onStartJob(params: JobParameters): Boolean {
        scope.launch {
            // The service holds a single job reference, so a new start cancels any earlier job
            // still running.
            job?.cancel()
            job = launch {
                //读取提醒数据并发送广播
                val str = params.extras.getString("reminderData")
                if (str == null) { jobFinished(params, false); return@launch }
                val data = ReminderData().apply { parse(str) }
                // The broadcast is sent on the main thread. An exception is only printed, and the
                // job still finishes with no reschedule.
                withContext(Dispatchers.Main) {
                    try {
                        val intent = Intent(this@ReminderJobService, ReminderReceiver::class.java)
                        intent.putExtra(
                            "reminderData", data.copy(
                                notificationType = "JobScheduler"
                            ).serialize()
                        )
                        sendBroadcast(intent)
                        jobFinished(params, false)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        jobFinished(params, false)
                    }
                }
            }
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        job?.cancel()
        return false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 返回 START_NOT_STICKY 以避免服务被重启
        return Service.START_NOT_STICKY
    }
}
