/*
 * Re-checks permissions when invoked. On the detail page, with phone-state permission granted and
 * notifications enabled, it may switch the alert off based on isPackageListed. If either of the
 * two is missing, it calls onPermissionMissing instead.
 */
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
    private val backStackEntryState: State<NavBackStackEntry?>,
    private val activity: Activity,
    private val onPermissionMissing: () -> Job,
    private val viewModel: MainViewModel,
    private val feature: AlertType
) : () -> Unit {
    /**
     * Acts only on the BelriTecDetail page, and does nothing when there is no back stack entry.
     */
    override fun invoke() {
        val backStackEntry = backStackEntryState.value
        val destination = backStackEntry?.destination
        val route = destination?.route
        if (route == AppPage.BelriTecDetail.route(false)) {
            // Both checks must pass. If phone-state permission is granted but notifications are
            // off, the else branch runs and calls onPermissionMissing.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    android.Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED &&
                NotificationManagerCompat.from(activity).areNotificationsEnabled()
            ) {
                val listenerEnabled = AppSettingsHelper.isPackageListed(activity)
                // With permissions in place, the alert is switched off only when isPackageListed is
                // false.
                if (!listenerEnabled) {
                    // Nothing switches the alert on here; when the package is listed, the setting
                    // is left unchanged.
                    viewModel.setAlertEnabled(feature, false)
                }
            } else {
                // The Job returned by onPermissionMissing is not kept or awaited, so this call
                // does not wait for it.
                onPermissionMissing()
            }
        }
    }
}
