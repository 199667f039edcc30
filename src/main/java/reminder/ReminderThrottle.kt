package reminder

/** Time of the last reminder broadcast the app accepted (NotifyReminderReceiver ignores one within a second of it). */
object ReminderThrottle {
    @Volatile
    @JvmStatic
    var lastTriggerTime: Long = 0L
}
