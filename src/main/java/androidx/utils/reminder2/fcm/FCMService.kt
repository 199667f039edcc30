/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and hands the work to the reminder
 * code on a background coroutine scope. A non-empty data message whose "action" is "fcm_daychange"
 * runs dayChange and then ReminderManager.onDayChanged. Any other non-empty message must carry a
 * numeric "id", which goes to showReminder. New tokens are logged and passed to
 * TokenManager.updateToken.
 */
package androidx.utils.reminder2.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import messaging.TokenManager
import reminder.ReminderManager
import reminder.dayChange
import reminder.showReminder
import kotlinx.coroutines.*

class FCMService : FirebaseMessagingService() {
    // SupervisorJob keeps one failing handler from cancelling the scope, so later messages and
    // tokens still launch.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onMessageReceived(message: RemoteMessage) {
        scope.launch {
            ReminderManager.log("fcm onMessageReceived: ${message.data}")
            if (message.data.isNotEmpty()) {
                if (message.data.containsKey("action") && message.data["action"] == "fcm_daychange") {
                    runDayChangeTask()
                    ReminderManager.log("fcm onMessageReceived onDayChangeTask")
                } else {
                    // A missing or non-numeric id, such as "abc", ends the coroutine quietly
                    // without showing a reminder.
                    val id = try {
                        (message.data["id"] ?: return@launch).toInt()
                    } catch (_: Exception) {
                        return@launch
                    }
                    ReminderManager.log("fcm onMessageReceived: id =  ${id}")
                    withContext(Dispatchers.Default) {
                        //处理收到的消息
                        showReminder(id, this@FCMService)
                    }
                }
            }
        }
    }

    override fun onNewToken(newToken: String) {
        scope.launch {
            ReminderManager.log("fcm onNewToken: $newToken")
            TokenManager.updateToken(newToken)
        }
    }

    private suspend fun runDayChangeTask() {
        // 在 IO 调度器中执行任务
        withContext(Dispatchers.IO) {
            ReminderManager.log("onDayChangeTask--------")
            dayChange(this@FCMService)
        }
        // Runs only after dayChange has returned, so the manager sees the finished day change.
        ReminderManager.onDayChanged(this@FCMService)
    }
}
