/*
 * Base for update helpers. It creates the update manager lazily through the subclass factory and
 * keeps the main-thread handler, attached activity and cached update popup that the callbacks in
 * this package read. It also offers a static check that either starts the update or reports
 * failure.
 */
package app.upgrade.helper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import remote.AdSdkManager
import belritec.flashlight.flashalertapp.flashlightapp.R

typealias InAppUpdateHelper = UpgradeHelper

abstract class UpgradeHelper {
    /**
     * Filled on the first getUpdateManager call, without locking.
     */
    private var updateManager: InAppUpdate? = null
    val handler = Handler(Looper.getMainLooper())
    var activity: ComponentActivity? = null
    var updateInfo: UpdateInfo? = null

    abstract fun createUpdateManager(): InAppUpdate

    open fun onUpdateStateChanged(enabled: Boolean) {
    }

    /** The store's download of the update failed. */
    open fun onUpgradeDownloadFailed() {
    }

    fun getUpdateManager(): InAppUpdate {
        if (updateManager == null) {
            // The state callback is attached once, right after creation, so a subclass's
            // onUpdateStateChanged hears this manager's state changes.
            updateManager = createUpdateManager()
            // the update flow's start tells the helper whether the store answered
            updateManager!!.stateCallback = ContextCallback(this)
        }
        return updateManager!!
    }

    open fun onResume() {
    }

    companion object {
        @JvmStatic
        fun checkForUpdate(activity: Activity, manager: InAppUpdate?) {
            if (manager != null) {
                // Action 1 starts the flow with a ReportTask that re-checks state on success, and
                // action 3 shows the failure message. Other values and a null manager do nothing.
                val action = manager.checkState(manager.state)
                if (action == 1) {
                    manager.startUpdate(activity, ReportTask(manager, 0))
                } else if (action == 3) {
                    val message = activity.getString(R.string.app_update_check_failed)
                    val sdkManager = AdSdkManager.getInstance()
                    sdkManager.checkInitialized()
                    val registry = sdkManager.config
                    val provider = registry.feedback
                    val appManager = AdSdkManager.getInstance()
                    appManager.checkInitialized()
                    provider.show(appManager.context, message)
                }
            }
        }
    }
}
