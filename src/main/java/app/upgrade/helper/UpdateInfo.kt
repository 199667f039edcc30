package app.upgrade.helper

import android.app.Activity
import android.app.AlertDialog
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * The forced-update popup: the offered version must be installed; its only button starts the
 * store's update flow.
 */
class UpdateInfo(private val manager: InAppUpdate) {
    private var dialog: AlertDialog? = null

    fun versionCode(): Int = manager.currentVersion()

    fun show(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed || dialog?.isShowing == true) return
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.upgrade_title)
            .setMessage(R.string.upgrade_forced_message)
            .setCancelable(false)
            .setPositiveButton(R.string.upgrade_now) { _, _ -> manager.startUpdate(activity) { } }
            .show()
    }
}
