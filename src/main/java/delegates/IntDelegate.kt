/*
 * Int form of PreferenceDelegate; its constructor takes the default first and reorders it into the
 * base's key, default, commit order.
 */
package delegates

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

/** Int preference (default, key, commit). */
class IntDelegate(defaultValue: Int, key: String, commit: Boolean) :
    PreferenceDelegate<Int>(key, defaultValue, commit) {
    /**
     * Receives the given key, or the property name when blank.
     */
    override fun prefKey(name: String): Preferences.Key<Int> = intPreferencesKey(name)
}
