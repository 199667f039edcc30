package app.viewmodel

import app.settings.AppSettings

/** Coroutine body storing the "only when the screen is off" switch (MainViewModel.silentMode). */
suspend fun setVibrateEnabled(enabled: Boolean) {
    AppSettings.invertColors = enabled
}
