package adapters

import app.upgrade.CustomUpgradeChecker
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Routes the update manager's install events to the upgrade checker (a failed download ends the
 * prompts for this version).
 */
class ListenerAdapter(private val owner: CustomUpgradeChecker) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        owner.getUpdateManager().onInstallStatus(state.installStatus())
        if (state.installStatus() == InstallStatus.FAILED) {
            owner.onUpgradeDownloadFailed()
        }
    }
}
