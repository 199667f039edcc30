package app.belritec.ui

import android.app.Activity
import android.content.pm.PackageManager
import androidx.compose.runtime.State
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavBackStackEntry
import app.alert.AlertType
import app.alert.AppPage
import app.ui.switches.AppSettingsHelper
import app.viewmodel.MainViewModel
import kotlinx.coroutines.Job

/**
 * 权限检查回调
 */
class PermissionCheckAction(
    private val permissionState: State<NavBackStackEntry?>,
    private val activity: Activity,
    private val onPermissionMissing: () -> Job,
    private val viewModel: MainViewModel,
    private val feature: AlertType
) : () -> Unit {
    /**
     * Acts only on the BelriTecDetail page, and does nothing when there is no back stack entry.
     */
    override fun invoke() {
        val state = permissionState.value
        val profile = state?.destination
        val profileRef = profile?.route
        if (profileRef == AppPage.BelriTecDetail.route(false)) {
            val currentActivity = activity
            // Both READ_PHONE_STATE and enabled notifications are needed. If either is missing,
            // onPermissionMissing runs and the returned Job is not kept.
            if (ContextCompat.checkSelfPermission(
                    currentActivity,
                    android.Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED &&
                NotificationManagerCompat.from(currentActivity).areNotificationsEnabled()
            ) {
                val hasPendingPhoneCall = AppSettingsHelper.isAvailable(currentActivity)
                // With permissions in place, the alert is switched off only when isAvailable is
                // false.
                if (!hasPendingPhoneCall) {
                    viewModel.setAlertEnabled(feature, false)
                }
            } else {
                onPermissionMissing()
            }
        }
    }
}
