/*
 * Upgrade bottom sheet whose buttons dismiss it and then either start the upgrade and report
 * onDismiss, or report onCancel; the owner calls setupWindow and initViews.
 */
package app.upgrade

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ui.dialog.DismissCallback
import app.ui.dialog.UpgradeBottomDialog
import app.ui.dialog.UpgradeDialogView
import app.upgrade.ad.AdLoadResult
import app.upgrade.helper.AdConfigSource
import app.upgrade.helper.UpgradeCheck
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * The upgrade bottom sheet: "update now" starts the update, "later" cancels.
 */
class UpgradeGuideDialog(
    activity: Activity,
    val adConfigSource: AdConfigSource?,
    val adLoadResult: AdLoadResult?,
    val type: Int,
    val dismissCallback: DismissCallback?,
    val upgradeCheck: UpgradeCheck
) : UpgradeBottomDialog(activity), UpgradeDialogView {

    fun setupWindow() {
        setCancelable(true)
        // Back can cancel the sheet, but a touch outside cannot.
        setCanceledOnTouchOutside(false)
        // The sheet is full width, with its height wrapping the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun initViews() {
        findViewById<View>(R.id.upgrade_now)?.setOnClickListener {
            dismiss()
            upgradeCheck.startUpgrade()
            dismissCallback?.onDismiss()
        }
        findViewById<View>(R.id.upgrade_later)?.setOnClickListener {
            dismiss()
            dismissCallback?.onCancel()
        }
        // This fires on back, not on dismiss(), so each way out reports only once.
        setOnCancelListener { dismissCallback?.onCancel() }
    }
}
