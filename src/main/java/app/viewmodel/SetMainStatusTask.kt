/*
 * Persists the main flashing on/off status in AppSettings.autoBackup. SetMainStatusTask exposes
 * the write as a suspend block that launch can take, and it does not use the scope.
 */
package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body for MainViewModel.setMainFlashingStatus(boolean). */
suspend fun setMainFlashingStatus(mainFlashingStatus: Boolean) {
    AppSettings.autoBackup = mainFlashingStatus
}

/** Launchable block for [setMainFlashingStatus]: `launch(block = SetMainStatusTask(value))`. */
class SetMainStatusTask(
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setMainFlashingStatus(value)
}
