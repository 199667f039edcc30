package viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body storing the flash in vibrate ringer mode (MainViewModel.notifyEnabled). */
suspend fun setVibrateModeAllowed(allowed: Boolean) {
    AppSettings.syncEnabled = allowed
}

/** Launchable block for [setVibrateModeAllowed]: `launch(block = SetNotifyTask(value))`. */
class SetNotifyTask(
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setVibrateModeAllowed(value)
}
