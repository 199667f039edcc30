package viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body storing the flash in normal (sound) ringer mode (MainViewModel.vibrationOn). */
suspend fun setNormalModeAllowed(allowed: Boolean) {
    AppSettings.vibrate = allowed
}

/** Launchable block for [setNormalModeAllowed]: `launch(block = SetVibrationTask(value))`. */
class SetVibrationTask(
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setNormalModeAllowed(value)
}
