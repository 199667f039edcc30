/*
 * Saves the call flashing on-duration to AppSettings.fontFamily. SetCallOnDurationTask passes its
 * value through as a suspend block for launch.
 */
package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body for MainViewModel.setCallFlashingOnDuration. */
suspend fun setCallFlashingOnDuration(callFlashingOnDuration: Float) {
    // Any Float is accepted unchanged here, including zero or negative values.
    AppSettings.fontFamily = callFlashingOnDuration
}

/** Launchable block for [setCallFlashingOnDuration]: `launch(block = SetCallOnDurationTask(value))`. */
class SetCallOnDurationTask(
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setCallFlashingOnDuration(value)
}
