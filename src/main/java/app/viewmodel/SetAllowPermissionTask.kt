/*
 * Persists the allow-permission flag by writing it to AppSettings.largeText.
 * SetAllowPermissionTask wraps the write as a suspend block that launch accepts, and it ignores
 * the scope it is given.
 */
package app.viewmodel

import app.settings.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Coroutine body for MainViewModel.setAllowPermission(boolean). */
suspend fun setAllowPermission(allowPermission: Boolean) {
    AppSettings.largeText = allowPermission
}

/** Launchable block for [setAllowPermission]: `launch(block = SetAllowPermissionTask(value))`. */
class SetAllowPermissionTask(
    private val value: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = setAllowPermission(value)
}
