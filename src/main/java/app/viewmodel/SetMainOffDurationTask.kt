package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setMainFlashingOffDuration. */
suspend fun setMainFlashingOffDuration(mainFlashingOffDuration: Float) {
    AppSettings.searchHistory = mainFlashingOffDuration
}
