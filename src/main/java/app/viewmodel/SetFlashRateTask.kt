package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body storing the notification off-duration (MainViewModel.flashRate). */
suspend fun setNotificationFlashingOffDuration(notificationFlashingOffDuration: Float) {
    AppSettings.tags = notificationFlashingOffDuration
}

/** Launchable block for [setNotificationFlashingOffDuration]: `launch(block = SetFlashRateTask(value))`. */
class SetFlashRateTask(
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setNotificationFlashingOffDuration(value)
}
