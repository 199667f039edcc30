/*
 * Click callback that asks the view model to check permissions for the held activity, tagging the
 * request as PermissionType.OnDemand.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import app.ui.switches.PermissionType
import app.viewmodel.MainViewModel

class PermissionCheckHandler(
    private val activity: Activity,
    private val permissionHelper: MainViewModel
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
        permissionHelper.checkPermission(this.activity, PermissionType.OnDemand)
    }
}
