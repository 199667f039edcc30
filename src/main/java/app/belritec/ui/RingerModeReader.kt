/*
 * Callback that, on each invoke, reads the current ringer mode from the activity's AudioManager
 * into ringerModeState.
 */
package app.belritec.ui

import android.app.Activity
import android.media.AudioManager
import androidx.compose.runtime.MutableState
import app.permission.ConfigStrings

class RingerModeReader(private val activity: Activity, private val ringerModeState: MutableState<Int>) : Function0<Unit> {
    override fun invoke() {
        ringerModeState.value = (activity.getSystemService(ConfigStrings.getString("", "")) as AudioManager).ringerMode
    }

}
