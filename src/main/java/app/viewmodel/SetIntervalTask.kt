package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body storing the SMS off-duration (MainViewModel.intervalValue). */
suspend fun setSmsFlashingOffDuration(smsFlashingOffDuration: Float) {
    AppSettings.userName = smsFlashingOffDuration
}

/** Launchable block for [setSmsFlashingOffDuration]: `launch(block = SetIntervalTask(value))`. */
class SetIntervalTask(
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setSmsFlashingOffDuration(value)
}
