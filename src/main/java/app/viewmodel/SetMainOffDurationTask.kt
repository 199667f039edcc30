/*
 * Stores the main flashing off-duration in AppSettings.downloads. SetMainOffDurationTask wraps it
 * as a suspend block for launch.
 */
package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body for MainViewModel.setMainFlashingOffDuration. */
suspend fun setMainFlashingOffDuration(mainFlashingOffDuration: Float) {
    // The value is written without validation, so negative or NaN input is kept as is.
    AppSettings.downloads = mainFlashingOffDuration
}

/** Launchable block for [setMainFlashingOffDuration]: `launch(block = SetMainOffDurationTask(value))`. */
class SetMainOffDurationTask(
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setMainFlashingOffDuration(value)
}
