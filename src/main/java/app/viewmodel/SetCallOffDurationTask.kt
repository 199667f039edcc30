package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setCallFlashingOffDuration. */
suspend fun setCallFlashingOffDuration(callFlashingOffDuration: Float) {
    AppSettings.bookmarks = callFlashingOffDuration
}
