package app.upgrade.helper

import android.content.Context
import prefs.PrefRegistry

/**
 * How often the main upgrade prompt may show for the offered version: it shows at most 4 times
 * (attemptCount), and again only after more checks (threshold) than the interval since the last
 * showing (lastMainShownOffset); a failed download halts the spacing. Values live in PrefRegistry;
 * a new offered version resets them (UpgradeCheckCallback).
 */
class UpgradeStore private constructor(val context: Context) {
    private val store: PrefRegistry get() = PrefRegistry.storeFor(context)

    /** Cached by CustomUpgradeChecker.isUpgradeDue; null until read. */
    var lastMainShownOffset: Int? = null

    var shownCount: Int = store.prefs.getInt(KEY_SHOWN, 0)
    var intervalCount: Int = store.prefs.getInt(KEY_INTERVAL, 0)

    /** Successful checks since the offered version changed. */
    var counter: Int = store.prefs.getInt(KEY_COUNTER, 0)
        private set
    private var limit: Int = store.prefs.getInt(KEY_LIMIT, 100000)

    fun attemptCount(): Int = shownCount

    fun interval(): Int = intervalCount

    fun threshold(): Int = minOf(counter, limit)

    fun updateLimit(value: Int) {
        limit = value
        store.putInt(KEY_LIMIT, value)
    }

    fun updateCounter(value: Int) {
        counter = value
        store.putInt(KEY_COUNTER, value)
    }

    fun isHalted(): Boolean = store.prefs.getBoolean(KEY_HALTED, false)

    fun setHalted(halted: Boolean) {
        store.putBoolean(KEY_HALTED, halted)
    }

    /** The main prompt was shown now: one more attempt, and the next one waits 3 checks more than the last. */
    fun recordMainShown() {
        shownCount += 1
        store.putInt(KEY_SHOWN, shownCount)
        intervalCount = 3 * shownCount
        store.putInt(KEY_INTERVAL, intervalCount)
        lastMainShownOffset = threshold()
        store.putInt(KEY_LAST_SHOWN, threshold())
    }

    companion object {
        private const val KEY_SHOWN = "pi_mdstt"
        private const val KEY_INTERVAL = "pi_mdit"
        private const val KEY_LAST_SHOWN = "pi_lmdsooat"
        private const val KEY_COUNTER = "counter"
        private const val KEY_LIMIT = "limit"
        private const val KEY_HALTED = "halted"

        private var instance: UpgradeStore? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): UpgradeStore {
            val app = context.applicationContext
            val current = instance
            if (current != null && current.context === app) return current
            return UpgradeStore(app).also { instance = it }
        }
    }
}
