package androidx.utils.reminder2.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.utils.reminder2.ReminderReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import reminder.ReminderData
import reminder.ReminderHelper

class AlarmReceiver : BroadcastReceiver() {
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        val pendingResult = goAsync()
        scope.launch {
            // Without the extra the alarm is dropped.
            val remindDataStr = intent.getStringExtra("reminderData") ?: return@launch
            val reminderData = ReminderData()
            reminderData.parse(remindDataStr)
            ReminderHelper.log("----onReceive-----")
            try {
                // Hands the alarm to ReminderReceiver, which checks that it is still stored and
                // enabled before showing it. The channel is named in notificationType, as the
                // other channels do; remindKey stays, since that receiver matches on it.
                val intent = Intent(context, ReminderReceiver::class.java)
                intent.putExtra(
                    "reminderData", reminderData.copy(
                        notificationType = "Alarm"
                    ).toJson()
                )
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }
}
