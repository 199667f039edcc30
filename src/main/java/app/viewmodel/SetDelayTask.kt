package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body storing the SMS on-duration (MainViewModel.delayValue). */
suspend fun setSmsFlashingOnDuration(smsFlashingOnDuration: Float) {
    AppSettings.coverUrl = smsFlashingOnDuration
}

/** Launchable block for [setSmsFlashingOnDuration]: `launch(block = SetDelayTask(value))`. */
class SetDelayTask(
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setSmsFlashingOnDuration(value)
}
