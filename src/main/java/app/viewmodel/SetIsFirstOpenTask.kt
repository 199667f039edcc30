package app.viewmodel

import app.settings.AppSettings

/** Coroutine body for MainViewModel.setIsFirstOpen. */
suspend fun setIsFirstOpen(isFirstOpen: Boolean) {
    AppSettings.autoRotate = isFirstOpen
}
