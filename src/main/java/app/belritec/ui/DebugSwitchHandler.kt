/*
 * Switch callback that stores the value in AppSettings2.debugSwitchEnabled and copies it into the
 * Compose state it was given.
 */
package app.belritec.ui

import androidx.compose.runtime.MutableState
import app.settings.AppSettings2

class DebugSwitchHandler(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        AppSettings2.debugSwitchEnabled = enabled
        state.value = enabled
    }
}
