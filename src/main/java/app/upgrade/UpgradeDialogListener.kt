package app.upgrade

import app.ui.dialog.DismissCallback

/**
 * Listener of an upgrade dialog: shown, confirmed ("update now"), dismissed or cancelled.
 */
abstract class UpgradeDialogListener : DismissCallback {
    open fun onShow() {
    }

    open fun onConfirm() {
    }

    override fun onDismiss() {
    }

    override fun onCancel() {
    }
}
