package model

import reminder.ReminderData

/** The reminder as the app's NotifyReminderReceiver reads it from the forwarded extra. */
class ReminderRecord {
    var data: ReminderData = ReminderData()
        private set

    /** Channel that delivered the reminder (Alarm, JobScheduler, WorkManager, FCM). */
    val tag: String
        get() = data.notificationType

    /** Reads the reminder's JSON; null (extra missing) leaves an empty record. */
    fun readFrom(json: String?) {
        data = ReminderData()
        if (json != null) data.parse(json)
    }

    override fun toString(): String = data.toJson()
}
