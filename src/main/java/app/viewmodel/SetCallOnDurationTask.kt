package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setCallFlashingOnDuration. */
suspend fun setCallFlashingOnDuration(callFlashingOnDuration: Float) {
    AppSettings.fontFamily = callFlashingOnDuration
}
