package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setMainFlashingOnDuration. */
suspend fun setMainFlashingOnDuration(mainFlashingOnDuration: Float) {
    AppSettings.lastOpenedFile = mainFlashingOnDuration
}
