/*
 * Reads the current battery level from the system BatteryManager and stores it in a shared Compose
 * state, so every composable reading that state recomposes.
 */
package app.belritec.ui

import android.app.Activity
import android.os.BatteryManager
import app.permission.ConfigStrings
import androidx.compose.runtime.MutableState

class BatteryLevelReader(
    private val activity: Activity,
    private val batteryLevelState: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // The service name comes from ConfigStrings.decode, and the result is cast to
        // BatteryManager.
        val batteryManager = activity
            .getSystemService(ConfigStrings.decode("", "")) as BatteryManager
        // Property 4 is BatteryManager.BATTERY_PROPERTY_CAPACITY, the remaining charge as a whole
        // percentage.
        val intProperty = batteryManager.getIntProperty(4)
        batteryLevelState.value = intProperty
    }
}
