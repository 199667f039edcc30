package app.belritec.ui

import android.app.Activity
import app.alert.AlertType
import viewmodel.AppViewModel
import androidx.compose.runtime.MutableState

suspend fun BelriTecDetailEffect2(
    alertShown: MutableState<Boolean>,
    adShown: MutableState<Boolean>,
    pendingAlert: MutableState<ui.k1_2?>,
    viewModel: AppViewModel,
    activity: Activity,
    settings: AlertType
) {
    // Nothing runs only when both flags are true. If either is false, the flash starts.
    if (alertShown.value && adShown.value) {
        return
    }

    val noticeInstance = pendingAlert.value
    if (noticeInstance != null) {
        noticeInstance.cancel()
    }

    // The pending value is cleared before starting, so a later run will not cancel it a
    // second time.
    pendingAlert.value = null
    val isUserVip = adShown.value
    val sensitivity = settings.getBrightness()
    val isVibrating = settings.getSpeed()
    AppViewModel.startFlash(viewModel, activity, isUserVip, sensitivity, isVibrating)
}
