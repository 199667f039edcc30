package app.belritec.ui

import android.app.Activity
import app.alert.AlertType
import viewmodel.AppViewModel

suspend fun BelriTecDetailPreviewEffect(
    alertShown: b1.g1_2<Boolean>,
    adShown: b1.g1_2<Boolean>,
    pendingAlert: b1.g1_2<ui.k1_2?>,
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
        a.a_2.p(pendingJob)
    }

    // The pending value is cleared before starting, so a later run will not pass it to a.a_2.p a
    // second time.
    pendingAlert.value = null
    val isOn = adShown.value
    val brightness = settings.brightness
    val speed = settings.speed
    AppViewModel.startFlash(viewModel, activity, isOn, brightness, speed)
}
