/*
 * Receives a reminder broadcast, shows the reminder and forwards it to the receiver class kept in
 * the companion object. onReceive keeps the broadcast open with goAsync and, on an IO coroutine,
 * parses ReminderData from the "reminderData" extra. It checks the reminder against the stored
 * list and drops a second arrival from the same source. checkRepeat then either schedules the next
 * run or reloads all reminders. The companion fields are shared by every instance and hold the
 * in-progress flag, the last source id and the forwarding target.
 */
package androidx.utils.reminder2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reminder.ReminderData
import reminder.ReminderHelper
import reminder.ReminderSpList

class ReminderReceiver : BroadcastReceiver() {
    /**
     * With SupervisorJob, a failure in one launched delivery does not cancel the rest of this
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        var sending = false
        // Holds -2 until a first delivery records its sourceId.
        var lastArrivedId =-2
        var receiverClass: Class<out BroadcastReceiver>? = null
    }

    /**
     * Returns true only for a repeat reminder: all reminders are then cleared and reloaded, and
     * the caller does not show this one. For a non-repeating loop reminder, the next occurrence is
     * added and false lets it show.
     */
    private suspend fun checkRepeat(
        context: Context,
        reminderData: ReminderData,
        reminderCheckRepeat: ReminderData
    ): Boolean {
        if (!reminderData.repeat) {
            if (reminderData.loop) {
                ReminderHelper.addReminder(context, reminderCheckRepeat)
            }
            return reminderData.repeat
        } else {
            ReminderHelper.clearReminders(context)
            ReminderHelper.reloadReminders(context)
            return reminderData.repeat
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        val pendingResult = goAsync()
        scope.launch {
            val remindDataStr = intent.getStringExtra("reminderData") ?: return@launch
            val reminderData = ReminderData()
            reminderData.parse(remindDataStr)
            val id = reminderData.remindKey
            ReminderHelper.log("ReminderReceiver $id onReceive: ${remindDataStr}")
            val receiverClass = Companion.receiverClass


            val reminders = ReminderSpList.instance.loadAll().filterNotNull()

            // Only reminders that are still stored and not disabled are delivered
            if (!reminders.any { it.isSame(reminderData) && !it.disabled }) {
                ReminderHelper.log("$id is not in sp")
                sending = false
                return@launch
            }

            // A second delivery from the same source while one is in progress is dropped; checked
            // and set under one lock, as deliveries run on several IO threads
            synchronized(Companion) {
                if (sending && lastArrivedId == reminderData.sourceId) {
                    ReminderHelper.log("$id  not FirstArrivedSource")
                    sending = false
                    return@launch
                }
                sending = true
                lastArrivedId = reminderData.sourceId
            }

            // Next occurrence: with an interval of 60000 ms, recDate lands one minute after the
            // current time.
            val reminderCheckRepeat = reminderData.copy(recDate = System.currentTimeMillis() + reminderData.interval)

            if (checkRepeat(context, reminderData, reminderCheckRepeat)) {
                ReminderHelper.log("$id  checkRepeat true")
                sending = false
                return@launch
            }

            ReminderHelper.showReminder(context, reminderData)

            // Forwarding runs on the main thread, and sending is still cleared when the broadcast
            // throws, because the exception is caught inside.
            withContext(Dispatchers.Main) {
                try {
                    if (Companion.receiverClass != null) {
                        val intent = Intent(context, Companion.receiverClass!!)
                        intent.putExtra("reminderData", reminderData.toJson())
                        context.sendBroadcast(intent)
                        ReminderHelper.log("$id  sendBroadcast")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                sending = false
            }
        }.invokeOnCompletion { pendingResult.finish() }
    }
}
