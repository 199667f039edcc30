/*
 * Supplies the preferences file named after the store; the context's !! throws while it is null.
 */
package app.prefs

import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

class DataStoreInitializer(private val config: PrefsStore) : () -> File {
    override fun invoke(): File = config.contextProvider.context!!.preferencesDataStoreFile(
        config.name,
    )
}
