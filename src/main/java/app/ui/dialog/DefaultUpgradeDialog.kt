package app.ui.dialog

class DefaultUpgradeDialog protected constructor() :
    UpgradeBottomDialog(
        activity = null!!
    ), UpgradeDialogView {
    companion object {
        @JvmField
        val DEFAULT_ID: Int = 0
    }
}
