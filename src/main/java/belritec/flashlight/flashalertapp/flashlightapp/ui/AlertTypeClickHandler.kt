/*
 * Click callback for an alert-type entry: logs an analytics event picked by the type's ordinal,
 * then turns the shared switch state on and records the tapped type as the selection.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.alert.AlertType
import app.logging.AnalyticsLogger

class AlertTypeClickHandler(
    private val alertType: AlertType,
    private val context: Context,
    private val switchOn: MutableState<Boolean>,
    private val selectedAlert: MutableState<AlertType>
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
        val logger = AnalyticsLogger.instance
        // Only ordinals 0, 1 and 2 log an event, each under its own name; any other ordinal skips
        // logging but still reaches the two state writes below.
        when (alertType.ordinal) {
            0 -> logger.logTrackedEvent(context, "incalls_click")

            1 -> logger.logTrackedEvent(context, "sms_click")

            2 -> logger.logTrackedEvent(context, "notification_click")
        }

        this.switchOn.value = true
        this.selectedAlert.value = alertType
    }
}
