/*
 * Resets PermissionManager's guideShown and protectState to null and re-registers one
 * process-lifetime observer on each, then flags a pending reward on the view model. Each observer
 * logs an analytics event: on a true guide flag, or on a protect state above zero.
 * PermissionCheckTask exposes this as a suspend invocable.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.permission.PermissionManager

/** Coroutine body for MainViewModel.checkProtectPermission4Main. */
suspend fun checkProtectPermission4Main(viewModel: MainViewModel, context: Context) {
    val permissionManager = PermissionManager.getInstance()
    // Setting null first means the value delivered on registration fails the true check, so only
    // later updates log.
    permissionManager.guideShown.value = null
    val owner = ProcessLifecycleOwner.get()
    // Dropping earlier observers on the process owner stops repeated checks from stacking
    // duplicate loggers.
    permissionManager.guideShown.removeObservers(owner)
    permissionManager.guideShown.observe(
        owner,
        Observer { bool: Boolean? ->
            if (bool == true) {
                AnalyticsLogger.fallbackInstance.logTrackedEvent(
                    context,
                    ConfigStrings.decode("", "")
                )
            }
        }
    )
    permissionManager.protectState.value = null
    permissionManager.protectState.removeObservers(owner)
    permissionManager.protectState.observe(
        owner,
        Observer { integer: Int? ->
            if (integer != null && integer > 0) {
                AnalyticsLogger.fallbackInstance.logTrackedEvent(
                    context,
                    ConfigStrings.decode("", "")
                )
            }
        }
    )
    viewModel.rewardPending.value = true
}

/** MainViewStatsReporter runs the check above through this task. */
class PermissionCheckTask(private val viewModel: MainViewModel, private val context: Context) {
    suspend operator fun invoke() {
        checkProtectPermission4Main(viewModel, context)
    }
}
