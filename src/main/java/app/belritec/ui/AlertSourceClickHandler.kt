/*
 * Click handler for an alert-source toggle: it ignores the checked value, sets the dialog-visible
 * state to true, then logs one analytics event chosen by the AlertType ordinal.
 */
package app.belritec.ui

import analytics.EventTracker
import android.content.Context
import androidx.compose.runtime.MutableState
import app.alert.AlertType

class AlertSourceClickHandler(
    private val dialogVisible: MutableState<Boolean>,
    private val alertSource: AlertType,
    private val context: Context
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        dialogVisible.value = true
        val ordinal = alertSource.ordinal
        val fallbackInstance = EventTracker.fallbackInstance
        // Ordinals 0, 1 and 2 map to the three event names below; any other ordinal logs nothing,
        // but the dialog is still shown.
        when (ordinal) {
            0 -> {
                fallbackInstance.logTrackedEvent(context, "incalls_status_click")
            }
            1 -> {
                fallbackInstance.logTrackedEvent(context, "sms_status_click")
            }
            2 -> {
                fallbackInstance.logTrackedEvent(context, "notification_status_click")
            }
        }
    }
}
