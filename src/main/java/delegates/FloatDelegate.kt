/*
 * Float form of PreferenceDelegate: the base class caches, reads and writes the DataStore value,
 * and this class only supplies the typed key.
 */
package delegates

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey

/** Float preference (key, default, commit). */
class FloatDelegate(key: String, defaultValue: Float, commit: Boolean) :
    PreferenceDelegate<Float>(key, defaultValue, commit) {
    /**
     * Receives the given key, or the property name when that key is blank.
     */
    override fun prefKey(name: String): Preferences.Key<Float> = floatPreferencesKey(name)
}
