/*
 * Supplies the app-specific hooks that an upgrade flow calls through UpgradeCallback: the UI
 * config, a guide dialog, two switches read from remote config, error logging and the language
 * code. The dialog is built in a fixed order before it is returned. The switches are recomputed on
 * every call and never cached.
 */
package app.startup

import android.app.Activity
import android.util.Pair
import app.upgrade.UpgradeCallback
import remoteconfig.ConfigProvider
import app.log.Logger
import app.permission.ConfigStrings
import app.ui.dialog.DismissCallback
import app.ui.dialog.UpgradeDialogView
import app.upgrade.AppUpgradeUiConfig
import app.upgrade.UpgradeGuideDialog
import app.upgrade.ad.AdLoadResult
import app.upgrade.config.UpgradeUiConfig
import app.upgrade.helper.AdConfigSource
import app.upgrade.helper.UpgradeCheck
import locale.AppLocales
import locale.LocaleWrapper
import belritec.flashlight.flashalertapp.flashlightapp.R

class UpgradeHelper : UpgradeCallback() {

    override fun uiConfig(): UpgradeUiConfig {
        return AppUpgradeUiConfig()
    }

    override fun createDialog(
        activity: Activity,
        adConfigSource: AdConfigSource?,
        adLoadResult: AdLoadResult?,
        type: Int,
        dismissCallback: DismissCallback?,
        upgradeCheck: UpgradeCheck
    ): UpgradeDialogView {
        val dialog = UpgradeGuideDialog(activity, adConfigSource, adLoadResult, type, dismissCallback, upgradeCheck)

        // The window is set up first, then the layout is inflated, and initViews runs last, once
        // the content view exists.
        dialog.setupWindow()
        dialog.setContentView(R.layout.my_upgrade_bottom_dialog_upgrade_guide)

        dialog.initViews()
        return dialog
    }

    /**
     * Each flag is true only when the remote string for its key equals the decoded expected value.
     * The Pair holds the first flag, then the second.
     */
    override fun updateChecks(): Pair<Boolean, Boolean> {
        val firstEnabled: Boolean = ConfigStrings.decode("", "") ==
            ConfigProvider.getString(ConfigStrings.decode("", ""), ConfigStrings.decode("", ""))
        val secondEnabled: Boolean = ConfigStrings.decode("", "") == ConfigProvider.getString(
            ConfigStrings.decode("", ""),
            ConfigStrings.decode("", "")
        )
        return Pair(firstEnabled, secondEnabled)
    }

    override fun logError(e: Throwable?) {
        Logger.tag("UpgradeManager")
        Logger.error("-logE: $e")
    }

    override fun languageCode(context: Activity): String {
        return LocaleWrapper.toLanguageCode(AppLocales.currentLocale)
    }
}
