/*
 * Builds the Preferences DataStore for a PrefsStore when invoked. It names the store after the
 * PrefsStore, migrates SharedPreferences of the same name into it, and runs it on an IO-dispatched
 * supervisor scope. PrefsStore calls it through its lazy dataStore property.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DataStoreBuilder(private val config: PrefsStore) : () -> DataStore<Preferences> {

    override fun invoke(): DataStore<Preferences> {

        // The name is empty only when fileName is blank and simpleName is empty, as for an
        // anonymous subclass; that case throws IllegalStateException.
        check(config.name.isNotEmpty()) { "kotprefName为空，请显示指定sp名称！" }

        // The !! throws NullPointerException if the provider has no context yet.
        val context = config.contextProvider.context!!

        // Existing SharedPreferences of the same name are migrated into the DataStore.
        return PreferenceDataStoreFactory.create(
            migrations = listOf(
                SharedPreferencesMigration(context, config.name),
            ),
            produceFile = DataStoreInitializer(config),

            scope = CoroutineScope(
                Dispatchers.IO + SupervisorJob()
            ),
        )
    }
}
