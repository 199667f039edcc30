/*
 * Callback for the flash switch toggle: it logs a click event, turns the shared switch state on
 * and resets the selection to IncomingCalls.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.alert.AlertType
import app.logging.AnalyticsLogger

class FlashSwitchClickHandler(
    private val context: Context,
    private val switchOn: MutableState<Boolean>,
    private val selectedAlert: MutableState<AlertType>
) : Function1<Boolean, kotlin.Unit> {
    /**
     * The Boolean passed in is ignored, so every toggle makes the same writes whatever the new
     * value.
     */
    override operator fun invoke(it: Boolean) {
        AnalyticsLogger.instance.logTrackedEvent(context, "belritec_switch_click")
        this.switchOn.value = true
        this.selectedAlert.value = AlertType.IncomingCalls
    }
}
