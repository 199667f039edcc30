package reminder

import android.content.Context

/** Counts the reminders shown; the count is the id of the next reminder notification. */
object ReminderCounter {
    private const val KEY_COUNT = "count"

    /** Adds one to the stored count and returns it. */
    @JvmStatic
    @Synchronized
    fun count(context: Context): Int {
        val prefs = context.getSharedPreferences(ReminderCounter::class.java.simpleName, Context.MODE_PRIVATE)
        val next = prefs.getInt(KEY_COUNT, 0) + 1
        prefs.edit().putInt(KEY_COUNT, next).commit()
        return next
    }
}
