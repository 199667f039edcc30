/*
 * Concrete bottom-sheet upgrade dialog that adds UpgradeDialogView to UpgradeBottomDialog's
 * behaviour, with a DEFAULT_ID of zero.
 */
package app.ui.dialog

import android.app.Activity

class DefaultUpgradeDialog protected constructor(activity: Activity) :
    UpgradeBottomDialog(
        activity = activity
    ), UpgradeDialogView {
    companion object {
        @JvmField
        val DEFAULT_ID: Int = 0
    }
}
