/*
 * Decides, for the activity passed in, whether to launch WelcomeBackActivity on top of it. It logs
 * the call and skips a MainActivity flagged as a fresh start. Otherwise it checks a
 * remote-configured interval against AppOpenAdManager.lastShownTime, which the app-open ad's
 * dismiss callback sets. The welcome screen opens only when that interval has passed or no ad has
 * been dismissed yet, the activity is not one of the welcome or guide screens, and neither
 * suppressWelcome nor the global full-screen flag is set. suppressWelcome is reset to false after
 * every call, even for a null activity, so a suppression request covers a single pass.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import belritec.flashlight.flashalertapp.flashlightapp.AppGlobals
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.WelcomeBackActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.ShortcutWelcomeActivity
import remoteconfig.ConfigProvider
import logging.Logger
import logging.FileLogger
import android.ab.cf.ac.AppGuideActivity

val ActivityResumeHandler: (Any?) -> Unit = { activityAny ->
    val activity = activityAny as Activity?
    if (activity != null) {
        AnalyticsLogger.logBrief(activity, ConfigStrings.get("", ""))
        Logger.d(ConfigStrings.get("", ""))
        Logger.i(ConfigStrings.get("", "") + activity.localClassName)
        // A fresh MainActivity start only clears its flag and opens no welcome screen.
        val welcome = activity as? MainActivity
        if (welcome != null && welcome.isFreshStart) {
            welcome.isFreshStart = false
        } else if (!ConfigStrings.isSuppressed(activity)) {
            var recentlyShown: Boolean
            // Zero means the dismiss callback has not run yet, so there is no recent ad to wait
            // out.
            if (AppOpenAdManager.lastShownTime == 0L) {
                Logger.d(ConfigStrings.get("", ""))
                Logger.i(ConfigStrings.get("", ""))
                recentlyShown = false
            } else {
                val toastEveryKey = ConfigStrings.get("", "")
                // This fallback interval is used when the remote value is missing, empty or not a
                // number.
                var toastEveryMs = 120_000L // default = 2 min
                var toastEveryStr = toastEveryMs.toString()
                recentlyShown = true
                try {
                    // An empty remote string falls back to the default text, and an exception from
                    // the provider leaves the default in place.
                    toastEveryStr = ConfigProvider.getString(toastEveryKey, toastEveryStr).ifEmpty { toastEveryStr }
                } catch (e: Exception) {
                }
                try {
                    // A non-numeric value leaves toastEveryMs at 120000.
                    toastEveryMs = toastEveryStr.toLong()
                } catch (e: Exception) {
                }
                val sinceShownMs = System.currentTimeMillis() - AppOpenAdManager.lastShownTime
                Logger.d(ConfigStrings.get("", ""))
                Logger.i(ConfigStrings.get("", "") + toastEveryMs + ConfigStrings.get("", "") + sinceShownMs)
                // Example: with the 120000 default and an ad dismissed 90000 ms ago, 90000 <
                // 120000, so the welcome screen is held back and the file log gets the seconds 120
                // and 90. At 150000 ms it proceeds.
                if (sinceShownMs < toastEveryMs) {
                    val logPrefix = ConfigStrings.get("", "")
                    val schedPrefix = ConfigStrings.get("", "")
                    FileLogger.log("$logPrefix${toastEveryMs / 1000}$schedPrefix${sinceShownMs / 1000}" + "", "toastLog")
                } else {
                    recentlyShown = false
                }
            }
            // Excluding the welcome and guide screens keeps the welcome screen from launching
            // again over itself or those screens when they resume.
            if (!recentlyShown && activity !is WelcomeBackActivity && activity !is ShortcutWelcomeActivity && activity !is AppGuideActivity) {
                val suppressed = AppOpenAdManager.suppressWelcome
                val fullScreenAdShowing = AppGlobals.fullScreenAdShowing
                val openWelcome = { show: Boolean ->
                    if (show) {
                        activity.startActivity(Intent(activity, WelcomeBackActivity::class.java))
                    }
                }
                ConfigStrings.get("", "")
                // Either flag blocks the launch, and openWelcome(false) does nothing.
                if (!suppressed && !fullScreenAdShowing) {
                    openWelcome(true)
                } else {
                    openWelcome(false)
                }
            }
        }
    }
    AppOpenAdManager.suppressWelcome = false
}
