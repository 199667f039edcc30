/*
 * Saves the main flashing on-duration to AppSettings.lastOpenedFile. SetMainOnDurationTask
 * provides a launchable suspend block around it.
 */
package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body for MainViewModel.setMainFlashingOnDuration. */
suspend fun setMainFlashingOnDuration(mainFlashingOnDuration: Float) {
    // No bounds are applied, and whatever Float arrives is stored.
    AppSettings.lastOpenedFile = mainFlashingOnDuration
}

/** Launchable block for [setMainFlashingOnDuration]: `launch(block = SetMainOnDurationTask(value))`. */
class SetMainOnDurationTask(
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setMainFlashingOnDuration(value)
}
