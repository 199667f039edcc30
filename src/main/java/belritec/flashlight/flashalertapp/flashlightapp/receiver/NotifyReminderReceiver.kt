/*
 * Handles a reminder broadcast by reading a JSON record from an extra and logging it. Broadcasts
 * within a second of the last accepted one are dropped. Otherwise it runs a count and posts a
 * notification in a coroutine, keeping the broadcast alive until that coroutine ends.
 */
package belritec.flashlight.flashalertapp.flashlightapp.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import codec.StringCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import logtext.LogMessages
import model.ReminderRecord
import notification.ReminderNotifier
import reminder.ReminderCounter
import reminder.ReminderThrottle

class NotifyReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }

        if (intent == null) {

            return
        }

        // The extra's JSON is loaded into a fresh ReminderRecord through readFrom.
        val reminderJson = intent.getStringExtra(StringCodec.decode("", ""))
        val record = ReminderRecord()
        record.readFrom(reminderJson)
        Logger.main.log(
            com.mbridge.msdk.playercommon.LogLineStart.decoded("", "", Logger.main)
                .append(StringCodec.decode("", "")).append(record.tag).toString()
        )
        with(Logger.main) {
            note(StringCodec.decode("", ""))
            log("${StringCodec.decode("", "")}$record")
        }

        // Ignore broadcasts arriving within a second of the previous one.
        when {
            // The timestamp lives in ReminderThrottle, so it holds across receiver instances: a
            // broadcast 400 ms after the last accepted one is dropped, while one at 1500 ms
            // passes.
            System.currentTimeMillis() - ReminderThrottle.lastTriggerTime < 1000 -> {
                Logger.main.log(LogMessages.compose("", "ippdilOc", Logger.main, "", ""))
                return
            }
            else -> {
                ReminderThrottle.lastTriggerTime = System.currentTimeMillis()
            }
        }
        // goAsync keeps the broadcast open after onReceive returns; invokeOnCompletion finishes it
        // whether the job completes, fails or is cancelled.
        val pendingResult = goAsync()
        GlobalScope.launch {
            // The count runs on the IO dispatcher, and its result is passed to notify as the id.
            val broadcastId = withContext(Dispatchers.IO) { ReminderCounter.count(context) }
            ReminderNotifier.notify(broadcastId, context)
        }.invokeOnCompletion { pendingResult.finish() }
    }
}
