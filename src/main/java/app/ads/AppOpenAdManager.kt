/*
 * A singleton app-open ad manager that forwards every ad event to an optional listener and adds
 * side effects. Dismissal stamps lastShownTime with the current time and clears
 * AdSettings.isFullScreenAdShowing. Visibility changes copy the visible flag into that same
 * setting. ActivityResumeHandler reads lastShownTime and clears suppressWelcome. The manager also
 * reports load failures and load-to-show time to analytics, and supplies the ad text and label
 * through debug and release branches.
 */
package app.ads

import android.content.Context
import ads.BaseAdManager.AdEvents as AdStateListener
import app.identity.AppContextHolder
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import analytics.Analytics
import logging.Logger
import ads.AppOpenManager
import kotlin.math.ceil

object AppOpenAdManager : AppOpenManager() {
    @JvmField
    var suppressWelcome: Boolean = false
    @JvmField
    var lastShownTime: Long = 0L

    @JvmField
    var listener: AppOpenAdCallback? = null

    init {
        // Assigned in init, so the handler is in place as soon as the object is first used.
        adStateListener = object : AdStateListener {
            override
            fun onAdFailed(error: String) {
                listener?.onAdFailed(error)
                AnalyticsLogger.logBrief(AppContextHolder.appContext(), ConfigStrings.get("", ""))
            }

            override
            fun onAdLoaded(context: Context?) {
                listener?.onAdLoaded(context)
            }

            override
            fun onAdShown(context: Context) {
                listener?.onAdShown(context)
            }

            override
            fun onAdDismissed() {
                // Stamping on dismissal makes the welcome interval count from when the ad left the
                // screen.
                lastShownTime = System.currentTimeMillis()
                AdSettings.isFullScreenAdShowing = false
                listener?.onAdDismissed()
            }

            override
            fun onAdImpression() {
                listener?.onAdImpression()
            }

            override
            fun onAdClicked() {
                listener?.onAdClicked()
            }

            override
            fun onAdVisibility(visible: Boolean) {
                // An analytics failure is caught and logged, so the flag update and listener call
                // still run.
                if (visible) {
                    try {
                        AnalyticsLogger.logBrief(AppContextHolder.appContext(), ConfigStrings.get("", ""))
                    } catch (e: Throwable) {
                        Logger.e(e)
                    }
                }
                AdSettings.isFullScreenAdShowing = visible
                listener?.onAdVisibility(visible)
            }
        }
    }

    @JvmStatic
    fun logElapsedTime(context: Context, startTime: Long) {
        ConfigStrings.get("", "")
        // A non-positive start time means no start was recorded, so nothing is logged.
        if (startTime > 0L) {
            val elapsed = System.currentTimeMillis() - startTime
            // This rounds up to whole seconds, so 2300 ms gives 3. Anything over 6, such as 6100
            // ms giving 7, is reported under one fixed label instead of its number.
            val seconds = ceil(elapsed / 1_000.0).toInt()
            val prefix = ConfigStrings.get("", "")
            val label = if (seconds > 6) {
                ConfigStrings.get("", "")
            } else seconds.toString()
            AnalyticsLogger.logBrief(context, prefix + label)
        }
    }

    override fun resolveAdText(context: Context): String {
        ConfigStrings.get("", "")
        val isDebug = AppContextHolder.isDebug
        return when {
            // Suppression takes priority over debug. Both other branches read the same map and
            // take its first value, or empty text when the map is empty.
            ConfigStrings.isSuppressed(context) -> ""
            isDebug -> Analytics.loadMap(context, "")
                .values
                .firstOrNull() ?: ""
            else -> Analytics.loadMap(context, "")
                .values
                .firstOrNull() ?: ""
        }
    }


    override
    fun getAdLabel(): String =
        if (AppContextHolder.isDebug) {
            ConfigStrings.get("", "")
        } else {
            ConfigStrings.get("", "")
        }
}
