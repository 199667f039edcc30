package app.upgrade.helper

/**
 * Starts the update when the user accepts it in the upgrade dialog.
 */
fun interface UpgradeCheck {
    fun startUpgrade()
}
