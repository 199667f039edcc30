/*
 * Runs after the requested permissions are granted. It bumps a counter in AppSettings capped at 8,
 * then enables the alert. For IncomingCalls it starts a background sync and navigates to the
 * success page. For other features it raises the permission dialog when neither the PERMISSION
 * type nor flashlight permission is granted. Finally it logs analytics events chosen by the
 * feature's ordinal.
 */
package app.belritec.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.MainViewModel
import app.alert.AlertType
import app.alert.AppPage
import app.settings.AppSettings
import app.logging.AnalyticsLogger
import app.logging.Logger
import app.viewmodel.IncomingCallsSyncJob
import app.ui.switches.PermissionType

class PermissionGrantedAction(
    private val viewModel: MainViewModel,
    private val feature: AlertType,
    private val onChange: (AppPage) -> Unit,
    private val stringState: MutableState<String>,
    private val activity: Activity,
    private val permissionDialogState: MutableState<Boolean>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        Logger.log("onGeneratedPermission")
        run {
            // 最多累计到 8 次
            if (AppSettings.lastUpdate < 8L) {
                AppSettings.lastUpdate = AppSettings.lastUpdate + 1L
            }
        }
        viewModel.setAlertEnabled(feature, true)
        if (feature == AlertType.IncomingCalls) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // Launched on IO in viewModelScope without waiting, so navigation below happens at
                // once.
                IncomingCallsSyncJob().invokeSuspend()
            }
            val page = AppPage.IncomingPermissionSuccess
            onChange(page)
            stringState.value = "IncomingPermissionSuccess"
        } else {
            val listenerEnabled = MainViewModel.isPermissionGranted(
                activity,
                PermissionType.PERMISSION
            )
            val hasFlashlightPermission = viewModel.hasFlashlightPermission(activity)
            // The dialog is only raised here, never cleared; if either check passes, its state is
            // left as it was.
            if (!listenerEnabled && !hasFlashlightPermission) {
                permissionDialogState.value = true
            }
        }
        val ordinal = feature.ordinal
        // Ordinals other than 0, 1 and 2 log no event.
        when (ordinal) {
            0 -> {
                AnalyticsLogger.logEvent(context, "belritec_switch_on")
                AnalyticsLogger.logEvent(context, "incalls_status_on")
            }

            1 -> {
                AnalyticsLogger.logEvent(context, "sms_status_on")
            }

            2 -> {
                AnalyticsLogger.logEvent(context, "notification_status_on")
            }
        }
    }
}
