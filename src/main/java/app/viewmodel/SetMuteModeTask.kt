/*
 * Writes the mute mode flag to AppSettings.fullscreen. SetMuteModeTask wraps the write as a
 * suspend block suitable for launch and ignores its scope.
 */
package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body for MainViewModel.setMuteMode(boolean). */
suspend fun setMuteMode(muteMode: Boolean) {
    AppSettings.fullscreen = muteMode
}

/** Launchable block for [setMuteMode]: `launch(block = SetMuteModeTask(value))`. */
class SetMuteModeTask(
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setMuteMode(value)
}
