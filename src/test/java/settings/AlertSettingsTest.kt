/*
 * Checks that alert settings changed through MainViewModel and the Set*Task objects reach the
 * DataStore preferences file. It reads that file back with PreferencesSerializer instead of going
 * through the app's store, standing in for what a restart would find.
 */
package settings

import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import app.alert.AlertType
import app.viewmodel.MainViewModel
import app.viewmodel.SetCallOffDurationTask
import app.viewmodel.SetCallOnDurationTask
import app.viewmodel.SetMuteModeTask
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.source
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodel.SetNotifyTask
import viewmodel.SetVibrationTask
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AlertSettingsTest {
    @Test
    fun alertSettingsWrittenByTheViewModelAreStoredForTheNextStart() {
        val viewModel = MainViewModel()
        viewModel.setAlertEnabled(AlertType.IncomingCalls, true)
        viewModel.setAlertEnabled(AlertType.SMS, true)
        // runBlocking returns only after any coroutine launched in its scope completes, so the
        // tasks' writes are finished before the file is read.
        runBlocking {
            SetCallOnDurationTask(0.3f)(this)
            SetCallOffDurationTask(0.7f)(this)
            SetVibrationTask(false)(this)
            SetNotifyTask(true)(this)
            SetMuteModeTask(true)(this)
        }
        assertTrue(AlertType.IncomingCalls.isEnabled)
        // after a restart only the store's file is left
        val file = File(RuntimeEnvironment.getApplication().filesDir, "datastore/AppSettings.preferences_pb")
        val stored = runBlocking { file.source().buffer().use { PreferencesSerializer.readFrom(it) } }
        // Each value written above is expected back under the key the store uses: the two booleans
        // from setAlertEnabled, 0.3 and 0.7 from the duration tasks, then vibration, notify and
        // mute.
        assertEquals(true, stored[booleanPreferencesKey("keepScreenOn")])
        assertEquals(true, stored[booleanPreferencesKey("showTitles")])
        assertEquals(0.3f, stored[floatPreferencesKey("fontFamily")])
        assertEquals(0.7f, stored[floatPreferencesKey("bookmarks")])
        assertEquals(false, stored[booleanPreferencesKey("vibrate")])
        assertEquals(true, stored[booleanPreferencesKey("syncEnabled")])
        assertEquals(true, stored[booleanPreferencesKey("fullscreen")])
    }
}
