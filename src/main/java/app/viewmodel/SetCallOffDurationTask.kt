/*
 * Stores the call flashing off-duration in AppSettings.bookmarks. SetCallOffDurationTask wraps
 * this as a launchable suspend block and ignores the scope.
 */
package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body for MainViewModel.setCallFlashingOffDuration. */
suspend fun setCallFlashingOffDuration(callFlashingOffDuration: Float) {
    // There is no range check, so a negative or NaN value is stored as given.
    AppSettings.bookmarks = callFlashingOffDuration
}

/** Launchable block for [setCallFlashingOffDuration]: `launch(block = SetCallOffDurationTask(value))`. */
class SetCallOffDurationTask(
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setCallFlashingOffDuration(value)
}
