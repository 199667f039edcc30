/*
 * Base class for a named preference store. Subclasses pick a name and a context provider, and they
 * get a lazily built DataStore plus factories for typed property delegates.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import delegates.FlagDelegate
import delegates.FloatDelegate
import delegates.IntDelegate
import delegates.LongDelegate
import delegates.StringDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import provider.AppContextProvider

abstract class PrefsStore {

    open val contextProvider: ContextProvider = AppContextProvider
    protected open val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Subclasses may override fileName; a blank one falls back to the store class's name.
     */
    open val fileName: String = ""
    /**
     * Example: a subclass UserPrefs that leaves fileName blank is stored as "UserPrefs".
     */
    open val name: String get() = fileName.ifBlank { javaClass.simpleName }

    /**
     * The default synchronized lazy builds one DataStore per instance on first access. The builder
     * reads name and contextProvider at that moment, so overrides must be usable by then.
     */
    val dataStore: DataStore<Preferences> by lazy(DataStoreBuilder(this))

    fun createIntStore(keyName: String, defaultVal: Int): IntDelegate =
        IntDelegate(defaultVal, keyName, false)

    fun createStringStore(key: String, defaultValue: String): StringDelegate =
        StringDelegate(key, defaultValue, false)

    /**
     * The long and float factories fix their defaults at 0L and 0.5f, so the caller cannot choose
     * them.
     */
    fun createLongStore(keyName: String): LongDelegate =
        LongDelegate(false, keyName, 0L)

    fun createFloatStore(keyName: String): FloatDelegate =
        FloatDelegate(keyName, 0.5f, false)

    fun createFlagStore(keyName: String, defaultVal: Boolean): FlagDelegate =
        FlagDelegate(keyName, defaultVal, false)
}
