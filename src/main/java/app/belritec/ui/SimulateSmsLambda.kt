/*
 * Dispatches an SMS alert through FlashService.launcher for the given activity, naming
 * NotificationArriveService and passing true.
 */
package app.belritec.ui

import android.app.Activity
import app.alert.AlertType
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService

class SimulateSmsLambda(private val activity: Activity) : Function0<Unit> {
    override fun invoke() {
        FlashService.launcher.dispatch(activity, "NotificationArriveService", true, AlertType.SMS)
    }
}
