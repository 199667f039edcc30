/*
 * After the device finishes booting, this calls AlarmHelper.resetAlarms. Other broadcast actions
 * are ignored. For boot, goAsync keeps the broadcast open while an IO coroutine waits five seconds
 * and resets the alarms, and the pending result finishes when that coroutine completes.
 */
package androidx.utils.reminder2.alarm

import alarm.AlarmHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BootReceiver : BroadcastReceiver() {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            val pendingResult = goAsync()
            scope.launch {
                // Wait a moment after boot before registering the alarms again
                delay(5000)

                AlarmHelper.resetAlarms(context)
            }.invokeOnCompletion { pendingResult.finish() }
        }
    }
}
