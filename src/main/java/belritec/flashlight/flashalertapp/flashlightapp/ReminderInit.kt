package belritec.flashlight.flashalertapp.flashlightapp

import android.content.Context
import androidx.utils.reminder2.ReminderReceiver
import belritec.flashlight.flashalertapp.flashlightapp.receiver.NotifyReminderReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import notification.ReminderNotifier
import reminder.ReminderHelper
import reminder.ReminderSpList

/**
 * Starts the reminders: delivered reminders are forwarded to [NotifyReminderReceiver], the
 * notification channel exists, and the stored reminders are planned again (off the main thread).
 * Called once from Application.onCreate.
 */
fun initReminder(context: Context) {
    val appContext = context.applicationContext ?: context
    ReminderSpList.init(appContext)
    ReminderReceiver.receiverClass = NotifyReminderReceiver::class.java
    ReminderNotifier.createChannel(appContext)
    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        try {
            ReminderHelper.reloadReminders(appContext)
        } catch (e: Exception) {
            ReminderHelper.log("initReminder: ${e.message}")
        }
    }
}
