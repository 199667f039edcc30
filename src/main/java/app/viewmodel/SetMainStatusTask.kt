package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setMainFlashingStatus(boolean). */
suspend fun setMainFlashingStatus(mainFlashingStatus: Boolean) {
    AppSettings.autoBackup = mainFlashingStatus
}
