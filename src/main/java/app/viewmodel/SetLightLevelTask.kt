package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body storing the notification on-duration (MainViewModel.lightLevel). */
suspend fun setNotificationFlashingOnDuration(notificationFlashingOnDuration: Float) {
    AppSettings.comments = notificationFlashingOnDuration
}

/** Launchable block for [setNotificationFlashingOnDuration]: `launch(block = SetLightLevelTask(value))`. */
class SetLightLevelTask(
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setNotificationFlashingOnDuration(value)
}
