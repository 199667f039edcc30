/*
 * Records the first-open flag in AppSettings.autoRotate. SetIsFirstOpenTask makes the write
 * launchable as a suspend block and ignores its scope argument.
 */
package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body for MainViewModel.setIsFirstOpen. */
suspend fun setIsFirstOpen(isFirstOpen: Boolean) {
    AppSettings.autoRotate = isFirstOpen
}

/** Launchable block for [setIsFirstOpen]: `launch(block = SetIsFirstOpenTask(value))`. */
class SetIsFirstOpenTask(
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setIsFirstOpen(value)
}
