package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setMuteMode(boolean). */
suspend fun setMuteMode(muteMode: Boolean) {
    AppSettings.syncEnabled = muteMode
}
