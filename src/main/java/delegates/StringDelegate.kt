/*
 * String form of PreferenceDelegate: the base class caches, reads and writes the DataStore value,
 * and this class only supplies the typed key.
 */
package delegates

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** String preference (key, default, commit). */
class StringDelegate(key: String, defaultValue: String, commit: Boolean) :
    PreferenceDelegate<String>(key, defaultValue, commit) {
    /**
     * Called with the given key, or with the property name when the key is blank.
     */
    override fun prefKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)
}
