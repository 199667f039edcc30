package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setAllowPermission(boolean). */
suspend fun setAllowPermission(allowPermission: Boolean) {
    AppSettings.largeText = allowPermission
}
