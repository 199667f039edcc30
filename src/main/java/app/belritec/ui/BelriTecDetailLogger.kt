/*
 * Writes a feedback log line naming the page type in English and the given state. It launches the
 * main activity through FlashService when any of the three alert types is enabled. For the
 * incoming-calls page only, it syncs the view model's alert-open status with that type's enabled
 * flag.
 */
package app.belritec.ui

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import app.alert.AlertType
import app.ui.switches.LocaleStrings
import app.viewmodel.MainViewModel
import feedback.ui.AppHolder
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService
import ui.FeedbackLogWriter
import java.util.Locale

suspend fun BelriTecDetailLogger(context: Context, pageType: AlertType, state: State<Boolean>, viewModel: MainViewModel) {
    val pageTitle = pageType.titleRes
    val logMessage = "BelriTecDetail type ${LocaleStrings.getLocalizedString(context,pageTitle,Locale.ENGLISH)}, state ${state.value}"
    // Nothing is written when no application is held; the logcat copy appears only in debug mode.
    AppHolder.application?.let { app ->
        if (AppHolder.debugEnabled) Log.i("FbLogger", logMessage ?: "null")
        FeedbackLogWriter.write(app, logMessage ?: "null")
    }

    if (AlertType.IncomingCalls.isEnabled ||
        AlertType.SMS.isEnabled ||
        AlertType.Notification.isEnabled) {
        FlashService.launchMainActivity(context)
    }
    if (pageType == AlertType.IncomingCalls) {
        viewModel.setAlertOpenStatus(pageType.isEnabled)
    }
}
