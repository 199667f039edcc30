package delegates

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.prefs.PrefsStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * One preference of a [PrefsStore]: read from its DataStore on first access, then from memory;
 * every write is stored before it returns. A blank key falls back to the property's name.
 */
abstract class PreferenceDelegate<T>(
    private val key: String,
    private val default: T,
    val commit: Boolean,
) : ReadWriteProperty<PrefsStore, T> {

    @Volatile
    private var loaded = false

    @Volatile
    private var cached: T = default

    protected abstract fun prefKey(name: String): Preferences.Key<T>

    private fun keyFor(property: KProperty<*>): Preferences.Key<T> =
        prefKey(key.ifBlank { property.name })

    override fun getValue(thisRef: PrefsStore, property: KProperty<*>): T {
        if (!loaded) {
            val preferences = runBlocking { thisRef.dataStore.data.first() }
            cached = preferences[keyFor(property)] ?: default
            loaded = true
        }
        return cached
    }

    override fun setValue(thisRef: PrefsStore, property: KProperty<*>, value: T) {
        cached = value
        loaded = true
        runBlocking {
            thisRef.dataStore.edit { it[keyFor(property)] = value }
        }
    }
}
