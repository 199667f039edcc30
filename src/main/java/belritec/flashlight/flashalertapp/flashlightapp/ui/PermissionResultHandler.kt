/*
 * Handles the result of a permission request. A grant logs "access_required_allow" and launches
 * notificationAccessCoroutine in the given scope, which later sets accessGranted itself. A denial
 * calls onResult(false) directly.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.logging.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PermissionResultHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val onResult: (Boolean) -> Unit,
    private val accessGranted: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            AnalyticsLogger.instance.logTrackedEvent(context, "access_required_allow")
            // onResult is never called on this path; success is reported only through
            // accessGranted.
            scope.launch { notificationAccessCoroutine(context, accessGranted) }
        } else {
            onResult(false)
        }
    }
}
