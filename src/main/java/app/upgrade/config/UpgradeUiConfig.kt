package app.upgrade.config

/**
 * UI configuration handed to the upgrade SDK; the app's defaults.
 */
open class UpgradeUiConfig
