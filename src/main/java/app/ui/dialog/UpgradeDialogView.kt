package app.ui.dialog

/**
 * An upgrade dialog as the upgrade SDK sees it.
 */
interface UpgradeDialogView {
    fun show()

    fun dismiss()
}
