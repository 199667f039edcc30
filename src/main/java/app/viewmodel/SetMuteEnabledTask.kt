package app.viewmodel

import app.settings.AppSettings

/** Coroutine body storing the low-battery protection switch (MainViewModel.proximityEnabled). */
suspend fun setMuteEnabled(enabled: Boolean) {
    AppSettings.prefetch = enabled
}
