package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setIsNewUser. */
suspend fun setIsNewUser(isNewUser: Boolean) {
    AppSettings.vibrate = isNewUser
}
