/*
 * Schedules and cancels one wake-up alarm per reminder. Each alarm is a broadcast PendingIntent to
 * AlarmReceiver that carries the reminder as JSON. After a reboot, every reminder is planned again
 * through ReminderHelper. setAlarm and cancelAlarm build the same intent, keyed by the hash of
 * remindKey, so cancel finds the alarm that set made.
 */
package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.utils.reminder2.alarm.AlarmReceiver
import reminder.ReminderData
import reminder.ReminderHelper

/** The AlarmManager channel: an alarm per reminder that broadcasts it to [AlarmReceiver]. */
object AlarmHelper {

    @JvmStatic
    fun setAlarm(context: Context, data: ReminderData) {
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return
        val operation = pendingIntent(context, data, PendingIntent.FLAG_UPDATE_CURRENT) ?: return
        // Below Android 12 exact alarms need no grant. From 12 on, without the grant an inexact
        // alarm is set instead, so the reminder still fires, maybe late.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, data.recDate, operation)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, data.recDate, operation)
        }
    }

    @JvmStatic
    fun cancelAlarm(context: Context, data: ReminderData) {
        // FLAG_NO_CREATE gives null when no matching intent exists, so cancelling a reminder that
        // was never set does nothing.
        val operation = pendingIntent(context, data, PendingIntent.FLAG_NO_CREATE) ?: return
        context.getSystemService(AlarmManager::class.java)?.cancel(operation)
        operation.cancel()
    }

    /**
     * Alarms (and jobs that are not persisted) do not survive a reboot: plans every stored reminder
     * again on all channels.
     */
    @JvmStatic
    fun resetAlarms(context: Context) {
        ReminderHelper.log("resetAlarms")
        ReminderHelper.reloadReminders(context)
    }

    private fun pendingIntent(context: Context, data: ReminderData, flag: Int): PendingIntent? {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra(ReminderHelper.EXTRA_REMINDER_DATA, data.toJson())
        // Intents match on request code and target, not extras, so FLAG_UPDATE_CURRENT swaps in
        // the newest JSON for the same reminder.
        return PendingIntent.getBroadcast(
            context, data.remindKey.hashCode(), intent, flag or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
