/*
 * Boolean form of PreferenceDelegate: the base class caches, reads and writes the DataStore value,
 * and this class only supplies the typed key.
 */
package delegates

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/** Boolean preference (key, default, commit). */
class FlagDelegate(key: String, defaultValue: Boolean, commit: Boolean) :
    PreferenceDelegate<Boolean>(key, defaultValue, commit) {
    /**
     * Called with the given key, or with the property name when the key is blank.
     */
    override fun prefKey(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)
}
