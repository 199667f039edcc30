package app.ui.dialog

/**
 * Told when a dialog is closed: dismissed after an action, or cancelled by the user.
 */
interface DismissCallback {
    fun onDismiss()

    fun onCancel()
}
