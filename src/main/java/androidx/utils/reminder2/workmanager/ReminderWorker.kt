/*
 * Runs as a WorkManager job that turns a serialized reminder from its input data into a broadcast
 * to ReminderReceiver. The reminder is parsed, copied with notificationType set to "WorkManager"
 * and re-serialized. A failed send is logged and reported as failure.
 */
package androidx.utils.reminder2.workmanager

import android.content.Context
import android.content.Intent

import androidx.utils.reminder2.ReminderReceiver
import androidx.work.Worker
import androidx.work.WorkerParameters

import reminder.ReminderData

class ReminderWorker(appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    @JvmField
    val context: Context = appContext

    override fun doWork(): Result {
        val reminderData = inputData.getString("reminderData")
        if (reminderData == null) {
            // A missing "reminderData" string leaves nothing to parse, so the job fails before
            // ReminderData is built.
            return Result.failure()
        }
        val data = ReminderData()
        data.parse(reminderData)
        return try {
            val intent = Intent(context, ReminderReceiver::class.java)
            intent.putExtra("reminderData", data.copy(notificationType = "WorkManager").serialize())
            context.sendBroadcast(intent)
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure()
        }
    }

}
