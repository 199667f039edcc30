package reminder

import android.content.Context
import android.content.SharedPreferences
import app.identity.AppContextHolder

/**
 * The stored reminders: one SharedPreferences entry per reminder, keyed by its remindKey, holding
 * the reminder's JSON.
 */
class ReminderSpList private constructor() {

    companion object {
        @JvmStatic
        val instance: ReminderSpList by lazy { ReminderSpList() }

        @Volatile
        private var appContext: Context? = null

        /** Called by initReminder; before it, the context comes from [AppContextHolder]. */
        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext ?: context
        }
    }

    private val prefs: SharedPreferences
        get() = (appContext ?: AppContextHolder.getContext())
            .getSharedPreferences(ReminderSpList::class.java.simpleName, Context.MODE_PRIVATE)

    /** Every stored reminder; null for an entry that cannot be read. */
    @Synchronized
    fun loadAll(): Collection<ReminderData?> = prefs.all.values.map { value ->
        (value as? String)?.let { json -> ReminderData().apply { parse(json) } }
    }

    @Synchronized
    fun save(data: ReminderData) {
        prefs.edit().putString(data.remindKey, data.toJson()).commit()
    }

    @Synchronized
    fun remove(remindKey: String) {
        prefs.edit().remove(remindKey).commit()
    }
}
