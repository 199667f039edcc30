package app.belritec.ui

import kotlinx.coroutines.Job
import android.app.Activity
import app.alert.AlertType
import viewmodel.AppViewModel
import androidx.compose.runtime.MutableState

suspend fun BelriTecDetailPreviewEffect(
    alertShown: MutableState<Boolean>,
    adShown: MutableState<Boolean>,
    pendingAlert: MutableState<Job?>,
    viewModel: AppViewModel,
    activity: Activity,
    settings: AlertType
) {
    // Nothing runs only when both flags are true. If either is false, the flash starts.
    if (alertShown.value && adShown.value) {
        return
    }

    val pendingJob = pendingAlert.value
    if (pendingJob != null) {
        pendingJob.cancel()
    }

    // The pending value is cleared before starting, so a later run will not cancel it a
    // second time.
    pendingAlert.value = null
    val isOn = adShown.value
    val brightness = settings.brightness
    val speed = settings.speed
    AppViewModel.startFlash(viewModel, activity, isOn, brightness, speed)
}
