package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setCallOpenStatus. */
suspend fun setCallOpenStatus(callOpenStatus: Boolean) {
    AppSettings.keepScreenOn = callOpenStatus
}
