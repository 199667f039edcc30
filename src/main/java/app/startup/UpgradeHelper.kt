package app.startup

import android.app.Activity
import android.util.Pair
import androidx.activity.r_2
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

class UpgradeHelper : r_2() {

    override fun d(): UpgradeUiConfig {
        return AppUpgradeUiConfig()
    }

    override fun g(
        activity: Activity,
        adConfigSource: AdConfigSource?,
        adLoadResult: AdLoadResult?,
        type: Int,
        dismissCallback: DismissCallback?,
        upgradeCheck: UpgradeCheck
    ): UpgradeDialogView {
        val dialog = UpgradeGuideDialog(activity, adConfigSource, adLoadResult, type, dismissCallback, upgradeCheck)

        dialog.setupWindow()
        dialog.setContentView(R.layout.my_upgrade_bottom_dialog_upgrade_guide)

        dialog.initViews()
        return dialog
    }

    override fun f(): Pair<Boolean, Boolean> {
        val firstEnabled: Boolean = ConfigStrings.decode("", "") ==
            ConfigProvider.getString(ConfigStrings.decode("", ""), ConfigStrings.decode("", ""))
        val secondEnabled: Boolean = ConfigStrings.decode("", "") == ConfigProvider.getString(
            ConfigStrings.decode("", ""),
            ConfigStrings.decode("", "")
        )
        return Pair(firstEnabled, secondEnabled)
    }

    override fun e(e: Throwable?) {
        Logger.tag("UpgradeManager")
        Logger.error("-logE: $e")
    }

    override fun b(context: Activity): String {
        return LocaleWrapper.toLanguageCode(AppLocales.currentLocale)
    }
}
