package androidx.activity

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
 * R8-renamed app class. Here: the callback base the upgrade SDK config takes
 * (remote.AdConfig.callback): UI config, dialog factory, main/side check switches, error log and
 * the language code for update content. Its static part keeps the "new user on first launch" flag.
 */
abstract class r_2 {
    /** UI configuration of the upgrade dialogs. */
    abstract fun d(): UpgradeUiConfig

    /** Builds the upgrade dialog. */
    abstract fun g(
        activity: Activity,
        adConfigSource: AdConfigSource?,
        adLoadResult: AdLoadResult?,
        i: Int,
        dismissCallback: DismissCallback?,
        upgradeCheck: UpgradeCheck
    ): UpgradeDialogView

    /** Whether the main and the side update checks are enabled. */
    abstract fun f(): Pair<Boolean, Boolean>

    /** Error log. */
    abstract fun e(e: Throwable?)

    /** Language code for the update content. */
    abstract fun b(context: Activity): String

    companion object {
        /** Set for a new user on first launch (read by ShortcutAddedReceiver). */
        @JvmField
        var c: Boolean = false

        /** Screen event (the splash's). */
        fun d(context: Context, event: String) = AnalyticsLogger.logScreenEvent(context, event)
    }

    /** The event calls of the static part. */
    object b_5 {
        fun t(context: Context, event: String) = AnalyticsLogger.report(context, event)

        fun T(context: Context, event: String) = AnalyticsLogger.logEvent(context, event)
    }
}
