/*
 * Handles a tap on the background-run guide row. If PermissionManager still needs the protect
 * permission, it logs an event and requests the permission with code 1002. Otherwise it registers
 * process-lifecycle observers on guideShown and protectState, which log analytics as the web guide
 * progresses, and then opens the guide with code -1.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import app.logging.AnalyticsLogger
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import app.permission.PermissionManager

class BackRunGuideClickAction(
    private val activity: Activity
) : Function0<Unit> {

    override fun invoke() {
        val needProtect = PermissionManager.getInstance().needProtectPermission()

        if (needProtect) {
            AnalyticsLogger.logTrackedEvent(activity, "back_run_allow_guide")
            AnalyticsLogger.logUninstallEvent(activity, "uninstall_back_run_allow")
            PermissionManager.getInstance().requestProtectPermission(1002, activity, false)
        } else {
            AnalyticsLogger.logTrackedEvent(activity, "back_run_go_guide")
            AnalyticsLogger.logUninstallEvent(activity, "uninstall_back_run_go")

            // Each LiveData is reset to null and its old observers are removed before the new
            // observer is added. This stops repeated taps from stacking callbacks. The new
            // callbacks ignore null, so the value delivered on observe is not logged.
            PermissionManager.getInstance().guideShown.value = null
            val owner = ProcessLifecycleOwner.get()
            PermissionManager.getInstance().guideShown.removeObservers(owner)
            val shownCallback = BackRunGuideShownCallback(activity)
            PermissionManager.getInstance().guideShown.observe(owner, Observer(shownCallback))

            PermissionManager.getInstance().protectState.value = null
            PermissionManager.getInstance().protectState.removeObservers(owner)
            val setCallback = BackRunGuideSetCallback(activity)
            PermissionManager.getInstance().protectState.observe(owner, Observer(setCallback))

            // The observers are attached before the request, so they are in place for the guide's
            // first updates.
            PermissionManager.getInstance().requestProtectPermission(-1, activity, true)
        }
    }
}
