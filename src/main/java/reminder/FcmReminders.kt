package reminder

import android.content.Context
import android.content.Intent
import androidx.utils.reminder2.ReminderReceiver

/** Day-change push: every delivery is cancelled and the stored reminders are planned again. */
fun dayChange(context: Context) {
    ReminderHelper.clearReminders(context)
    ReminderHelper.reloadReminders(context)
}

/**
 * Push with a reminder id: the stored, enabled reminder with that sourceId goes to [ReminderReceiver]
 * (tagged "FCM"), like a delivery from any other channel.
 */
fun showReminder(id: Int, context: Context) {
    val data = ReminderSpList.instance.loadAll().filterNotNull().firstOrNull { it.sourceId == id && !it.disabled }
    if (data == null) {
        ReminderManager.log("fcm showReminder: $id is not in sp")
        return
    }
    val intent = Intent(context, ReminderReceiver::class.java)
    intent.putExtra(ReminderHelper.EXTRA_REMINDER_DATA, data.copy(notificationType = "FCM").toJson())
    context.sendBroadcast(intent)
}
