package app.upgrade

import app.upgrade.config.UpgradeUiConfig

/**
 * The app's upgrade dialog UI configuration.
 */
class AppUpgradeUiConfig : UpgradeUiConfig()
