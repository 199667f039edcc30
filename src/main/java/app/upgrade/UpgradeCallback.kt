package app.upgrade

import android.app.Activity
import android.content.Context
import android.util.Pair
import app.logging.AnalyticsLogger
import app.ui.dialog.DismissCallback
import app.ui.dialog.UpgradeDialogView
import app.upgrade.ad.AdLoadResult
import app.upgrade.config.UpgradeUiConfig
import app.upgrade.helper.AdConfigSource
import app.upgrade.helper.UpgradeCheck

/**
 * The callback base the upgrade SDK config takes
 * (remote.AdConfig.callback): UI config, dialog factory, main/side check switches, error log and
 * the language code for update content. Its static part keeps the "new user on first launch" flag.
 */
abstract class UpgradeCallback {
    /** UI configuration of the upgrade dialogs. */
    abstract fun uiConfig(): UpgradeUiConfig

    /** Builds the upgrade dialog. */
    abstract fun createDialog(
        activity: Activity,
        adConfigSource: AdConfigSource?,
        adLoadResult: AdLoadResult?,
        i: Int,
        dismissCallback: DismissCallback?,
        upgradeCheck: UpgradeCheck
    ): UpgradeDialogView

    /** Whether the main and the side update checks are enabled. */
    abstract fun updateChecks(): Pair<Boolean, Boolean>

    /** Error log. */
    abstract fun logError(e: Throwable?)

    /** Language code for the update content. */
    abstract fun languageCode(context: Activity): String

    companion object {
        /** Set for a new user on first launch (read by ShortcutAddedReceiver). */
        @JvmField
        var newUserOnFirstLaunch: Boolean = false

        /** Screen event (the splash's). */
        fun logScreenEvent(context: Context, event: String) = AnalyticsLogger.logScreenEvent(context, event)
    }

    /** The event calls of the static part. */
    object Events {
        fun report(context: Context, event: String) = AnalyticsLogger.report(context, event)

        fun logEvent(context: Context, event: String) = AnalyticsLogger.logEvent(context, event)
    }
}
