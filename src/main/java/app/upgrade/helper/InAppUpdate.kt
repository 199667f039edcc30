package app.upgrade.helper

import adapters.ListenerAdapter
import android.app.Activity
import android.content.IntentSender
import app.callback.ResultCallback
import app.callback.StateCallback
import callbacks.CheckResultListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The last answer of the store: status is the install status, kind the update availability.
 */
class LatestUpdateInfo(val info: AppUpdateInfo) {
    var status: Int = info.installStatus()
    val kind: Int get() = info.updateAvailability()
}

/**
 * In-app update source: checks the store through the Play in-app update manager and starts its
 * update flow.
 */
abstract class InAppUpdate {
    /** Result of the last check: STATE_NONE, STATE_OFFERED, STATE_NOT_OFFERED or STATE_FAILED. */
    var state: Int = STATE_NONE
    var latestInfo: LatestUpdateInfo? = null
        private set

    /** The Play manager; null until the first check. */
    var updater: AppUpdateManager? = null
        private set

    /** Receives the manager's install events while set. */
    var listener: ListenerAdapter? = null
        set(value) {
            field?.let { updater?.unregisterListener(it) }
            field = value
            value?.let { updater?.registerListener(it) }
        }

    /** A downloaded update is waiting to be installed. */
    val isReady: Boolean
        get() = latestInfo?.status == InstallStatus.DOWNLOADED

    protected abstract fun createManager(activity: Activity): AppUpdateManager

    /** Told by [startUpdate] whether the store answered (set by the helper). */
    var stateCallback: StateCallback? = null

    fun checkForUpdate(activity: Activity, callback: CheckResultListener) {
        ask(activity) { success ->
            if (success) onChecked(activity)
            callback.onCheckResult(success)
        }
    }

    /** Asks the store for its latest answer; each answer can start one update flow. */
    private fun ask(activity: Activity, done: (Boolean) -> Unit) {
        val manager = updater ?: createManager(activity).also { created ->
            updater = created
            listener?.let { created.registerListener(it) }
        }
        manager.appUpdateInfo.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                latestInfo = LatestUpdateInfo(task.result)
                state = if (isUpgradeAvailable()) STATE_OFFERED else STATE_NOT_OFFERED
            } else {
                state = STATE_FAILED
            }
            done(task.isSuccessful)
        }
    }

    /** Called after each successful check, before the callback. */
    protected open fun onChecked(activity: Activity) {
    }

    /** What the state asks for now: 1 start the flow, 3 report the failed check, else nothing. */
    fun checkState(state: Int): Int {
        if (state == STATE_OFFERED && !isUpgradeAvailable()) {
            this.state = STATE_NOT_OFFERED
            return STATE_NOT_OFFERED
        }
        return state
    }

    fun onInstallStatus(status: Int) {
        latestInfo?.status = status
    }

    /** Version code the store offers; 0 when none is known. */
    fun currentVersion(): Int = latestInfo?.info?.availableVersionCode() ?: 0

    fun isUpgradeAvailable(): Boolean = latestInfo?.kind == UpdateAvailability.UPDATE_AVAILABLE

    /** Offered only as an immediate update. */
    fun isMandatory(): Boolean {
        val info = latestInfo?.info ?: return false
        return isUpgradeAvailable() && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
            !info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
    }

    /**
     * Asks the store again and starts its update flow for the offered version; the state callback is told
     * whether the store answered, the callback whether the flow started.
     */
    fun startUpdate(activity: Activity, callback: ResultCallback) = ask(activity) { success ->
        stateCallback?.onStateChanged(success)
        val manager = updater!!
        val info = latestInfo?.info
        if (!success || info == null || !isUpgradeAvailable()) {
            callback.onResult(false)
            return@ask
        }
        val type = if (isMandatory()) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE
        val started = try {
            manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(type), REQUEST_CODE)
        } catch (e: IntentSender.SendIntentException) {
            false
        }
        if (started) manager.registerListener(StateListener(this))
        callback.onResult(started)
    }

    companion object {
        const val STATE_NONE = 0
        const val STATE_OFFERED = 1
        const val STATE_NOT_OFFERED = 2
        const val STATE_FAILED = 3
        const val REQUEST_CODE = 0x5550
    }
}
