package reminder

import android.content.Context
import android.util.Log

/** Push-side entry of the reminders (FCMService). */
object ReminderManager {
    private val TAG = ReminderManager::class.java.simpleName

    @JvmStatic
    fun log(msg: String) {
        Log.d(TAG, msg)
    }

    /** Called after a day-change push has planned the day's reminders again. */
    @JvmStatic
    fun onDayChanged(context: Context) {
        log("onDayChanged: ${ReminderSpList.instance.loadAll().size} reminders planned")
    }
}
