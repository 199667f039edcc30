/*
 * Long form of PreferenceDelegate; its constructor takes commit first and reorders it into the
 * base's key, default, commit order.
 */
package delegates

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

/** Long preference (commit, key, default). */
open class LongDelegate(commit: Boolean, key: String, defaultValue: Long) :
    PreferenceDelegate<Long>(key, defaultValue, commit) {
    /**
     * Receives the given key, or the property name when blank.
     */
    override fun prefKey(name: String): Preferences.Key<Long> = longPreferencesKey(name)
}
