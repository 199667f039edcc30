/*
 * Callback that first hides the view model's dialog and then requests the protection permission.
 * Its Boolean argument is ignored.
 */
package app.belritec.ui

import android.app.Activity
import app.permission.PermissionManager
import app.viewmodel.MainViewModel

internal class StartFlashServiceAction(
    private val activity: Activity,
    private val viewModel: MainViewModel
) : (Boolean) -> Unit{
    override fun invoke(it: Boolean) {
        viewModel.dialogShown.value = false
        // When protection is still needed, the request is sent with code 1001 and false; otherwise
        // it is sent with -1 and true.
        if (PermissionManager.getInstance().needProtectPermission()) {
            PermissionManager.getInstance().requestProtectPermission(
                1001,
                activity,
                false
            )
        } else {
            PermissionManager.getInstance().requestProtectPermission(
                -1,
                activity,
                true
            )
        }
    }
}
