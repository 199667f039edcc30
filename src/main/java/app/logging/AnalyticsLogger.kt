/*
 * Routes app events and diagnostics to several sinks. Crash messages and exceptions go to
 * Crashlytics in release builds and to Logcat in debug builds, while named events go to Analytics
 * and optionally to a feedback log. The flags initialized, testMode, analyticsEnabled and
 * reportPending live in the companion and are shared, and the instance methods shown read no other
 * state, so they behave the same on any instance. Most instance methods look up an id from
 * ConfigStrings and call logEventInternal, while the companion adds static forwarders and two
 * paths that also launch a coroutine.
 */
package app.logging

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.geometry.FloatPair
import app.identity.AppContextHolder
import app.permission.ConfigStrings
import app.ui.switches.ShowDialogCoroutine
import com.google.firebase.crashlytics.FirebaseCrashlytics
import feedback.ui.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.FeedbackLogWriter

class AnalyticsLogger : EventLogger {

    companion object {

        /**
         * This is a separate object from the one getInstance caches, and the companion's
         * logTrackedEvent goes through it.
         */
        @JvmField
        val fallbackInstance: AnalyticsLogger = AnalyticsLogger()

        @JvmField
        val unitScale: FloatPair = FloatPair(1f, 1f)

        @JvmField
        val defaultInstance: AnalyticsLogger = AnalyticsLogger()

        /**
         * When true, logEventAsync and logActivityEvent do nothing, whatever initialized holds.
         */
        @JvmField
        var testMode: Boolean = false

        @JvmStatic
        fun logMessage(msg: String) {
            // An Exception thrown by Crashlytics or Logcat is caught and printed here, so it does
            // not reach the caller.
            try {
                // Empty messages are dropped. In debug builds the message goes to Logcat at error
                // level under tag ad_log, and otherwise to the Crashlytics log.
                if (!TextUtils.isEmpty(msg)) {
                    if (!AppContextHolder.isDebug) {
                        FirebaseCrashlytics.getInstance().log(msg)
                    } else {
                        Log.e("ad_log", msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun logException(throwable: Throwable) {
            try {
                // The stack trace is printed in every build, but only non-debug builds record the
                // throwable in Crashlytics. Catching Throwable also keeps Errors from the
                // recording step inside this method.
                throwable.printStackTrace()
                if (!AppContextHolder.isDebug) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * This flag gates opposite paths: logEventAsync and logActivityEvent act only when it is
         * true, while logEventInternal acts only when it is false.
         */
        @JvmField
        var initialized: Boolean = false

        /**
         * One-shot flag for logAdPendingEvent, which clears it before building its event.
         */
        @JvmField
        var reportPending: Boolean = false

        private var created: AnalyticsLogger? = null

        /** The shared logger, created on first use. */
        val instance: AnalyticsLogger
            @JvmName("sharedInstance")
            get() = getInstance()

        /**
         * Only logDebugEvent checks this flag.
         */
        @JvmField
        var analyticsEnabled: Boolean = false

        @JvmStatic
        fun getInstance(): AnalyticsLogger {
            // Builds the logger on the first call and returns the cached one afterwards. The
            // result is a different object from fallbackInstance and defaultInstance.
            var inst = created
            if (inst == null) {
                inst = AnalyticsLogger()
                created = inst
            }
            return inst
        }

        @JvmStatic
        fun logDebugEvent(context: Context, event: String) {
            // Both strings are looked up even when analyticsEnabled is false. The suffix is
            // appended to the event, so event "open" with suffix "_x" is sent as "open_x".
            val tag = ConfigStrings.get("", "")
            val suffix = ConfigStrings.get("", "")
            val message = event + suffix
            if (analyticsEnabled) {
                Analytics.logEvent(context, tag, message)
            }
        }

        @JvmStatic
        fun logEventAsync(context: Context, event: String) {
            // Needs initialized true and testMode false. The Analytics call runs first, on the
            // caller's thread. ShowDialogCoroutine then runs on the Default dispatcher in
            // GlobalScope, so no screen lifecycle cancels it and this method returns before it
            // ends.
            if (initialized && !testMode) {
                Analytics.logEvent(
                    context,
                    ConfigStrings.get("", ""),
                    event
                )
                GlobalScope.launch(
                    Dispatchers.Default,
                    block = ShowDialogCoroutine(context, event)
                )
            }
        }

        @JvmStatic
        fun logActivityEvent(activity: Activity, event: String) {
            // Works like logEventAsync. The Activity serves as the Analytics context and is also
            // handed to ShowDialogCoroutine.
            if (initialized && !testMode) {
                Analytics.logEvent(activity, ConfigStrings.get("", ""), event)
                GlobalScope.launch(
                    Dispatchers.Default,
                    block = ShowDialogCoroutine(activity, event)
                )
            }
        }

        /**
         * LazyThreadSafetyMode.NONE does no locking, so the value should be read from a single
         * thread. Concurrent first reads give unspecified results.
         */
        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> =
            lazy(LazyThreadSafetyMode.NONE, initializer)

        /**
         * Uses the default synchronized mode, so the initializer runs at most once even under
         * concurrent first reads.
         */
        @JvmStatic
        fun <T> newSynchronizedLazy(initializer: () -> T): Lazy<T> =
            lazy(initializer)

        // Other names callers use; each goes through the logger's own event paths.

        fun logTrackedEvent(context: Context, eventName: String) {
            fallbackInstance.logTrackedEvent(context, eventName)
        }

        fun logEvent(context: Context, eventName: String) {
            getInstance().logEvent(context, eventName)
        }

        fun logPlainEvent(context: Context, eventName: String) {
            getInstance().logPlainEvent(context, eventName)
        }

        @JvmStatic
        fun log(context: Context, eventName: String) {
            // Follows the same path as logPlainEvent: the debug event is skipped and the message
            // is still written.
            getInstance().logPlainEvent(context, eventName)
        }

        @JvmStatic
        fun logUninstallEvent(activity: Activity, eventName: String) {
            // Forwards unchanged to logActivityEvent, so it is gated by initialized and testMode.
            logActivityEvent(activity, eventName)
        }

        @JvmStatic
        fun report(context: Context, eventName: String) {
            logEventAsync(context, eventName)
        }

        @JvmStatic
        fun logSwitchState(context: Context, eventName: String, enabled: Boolean) {
            // Reaches the instance logEvent, where enabled decides whether logDebugEvent also
            // fires.
            getInstance().logEvent(context, eventName, enabled)
        }

        @JvmStatic
        fun logBrief(context: Context, message: String) {
            getInstance().logLowPriorityEvent(context, message)
        }

        @JvmStatic
        fun logKeyEvent(context: Context, eventName: String) {
            getInstance().logDetailedEvent(context, eventName)
        }

        @JvmStatic
        fun logPendingEvent(context: Context, eventName: String) {
            getInstance().logNoDialogEvent(context, eventName)
        }

        @JvmStatic
        fun logScreenEvent(context: Context, eventName: String) {
            getInstance().logAppInsightsEventNoDebug(context, eventName)
        }

        @JvmStatic
        fun logSilentEvent(context: Context, eventName: String) {
            getInstance().logDebugOnlyEvent(context, eventName)
        }

        @JvmStatic
        fun onLogEvent(activity: Activity, id: String, message: String) {
            getInstance().logEventInternal(activity, id, message)
        }
    }

    /**
     * Does nothing once initialized is true. Otherwise it may emit the debug event, then always
     * sends the Analytics event under id. When showMessage is true, it also writes a line built as
     * prefix + id + separator + eventName, e.g. prefix, "a", separator, "b" for id "a" and
     * eventName "b".
     */
    fun logEventInternal(context: Context = AppContextHolder.get(), id: String, eventName: String = "", alsoDebugEvent: Boolean = true, showMessage: Boolean = true) {
        if (!initialized) {
            if (alsoDebugEvent) {
                logDebugEvent(context, eventName)
            }
            Analytics.logEvent(context, id, eventName)
            if (showMessage) {
                val message = ConfigStrings.get("", "") + id + ConfigStrings.get("", "") + eventName
                // Without an application the message is skipped entirely, including the Logcat
                // echo.
                val application = AppHolder.application
                if (application != null) {
                    if (AppHolder.debugLogging) {
                        Log.i("FbLogger", message)
                    }
                    FeedbackLogWriter.write(application, message)
                }
            }
        }
    }

    fun logPlainEvent(context: Context, eventName: String) {
        // Passing false skips logDebugEvent, while showMessage keeps its default of true.
        logEventInternal(context, ConfigStrings.get("", ""), eventName, false)
    }

    fun logAppInsightsEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName)
    }

    fun logActivityEventReported(activity: Activity, eventName: String) {
        logEventInternal(activity, ConfigStrings.get("", ""), eventName)
    }

    fun logNoDialogEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName)
    }

    fun logAppInsightsEventNoDebug(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName)
    }

    fun logDebugOnlyEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName, false)
    }

    fun logAdPendingEvent(activity: Activity, adName: String) {
        // Runs once each time reportPending is set. The flag is cleared before the lookup, so a
        // repeat call returns at once.
        if (!reportPending) {
            return
        }
        reportPending = false
        val builder = StringBuilder()
        builder.append(ConfigStrings.get("", ""))
        val adTag: String
        // The branch conditions are checked top to bottom, and the first one equal to adName picks
        // adTag. If none match, the else tag is used. The final name is prefix + adTag + suffix.
        when (adName) {
            ConfigStrings.get(
                "",
                ""
            ) -> adTag =
                ConfigStrings.get(
                    "",
                    ""
                )

            ConfigStrings.get(
                "",
                ""
            ) -> adTag =
                ConfigStrings.get(
                    "",
                    ""
                )

            ConfigStrings.get(
                "",
                ""
            ) -> adTag =
                ConfigStrings.get(
                    "",
                    ""
                )

            ConfigStrings.get(
                "",
                ""
            ) -> adTag =
                ConfigStrings.get(
                    "",
                    ""
                )

            else -> adTag = ConfigStrings.get(
                "",
                ""
            )
        }
        builder.append(adTag)
        builder.append(ConfigStrings.get("", ""))
        val eventName = builder.toString()
        // Goes through logAppInsightsEvent, so the event is still subject to logEventInternal's
        // initialized check.
        logAppInsightsEvent(activity, eventName)
    }

    fun logDetailedEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName)
    }

    fun logEvent(context: Context, id: String, enabled: Boolean) {
        // id fills the eventName slot and enabled fills alsoDebugEvent. The real id comes from
        // ConfigStrings.
        logEventInternal(context, ConfigStrings.get("", ""), id, enabled)
    }

    fun logLowPriorityEvent(context: Context, eventName: String) {
        // Passing false skips logDebugEvent, but the feedback message is still written.
        logEventInternal(context, ConfigStrings.get("", ""), eventName, false)
    }

    fun logTrackedEvent(context: Context, eventName: String) {
        logAppInsightsEvent(context, eventName)
    }

    fun logEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName)
    }

    fun logActivityTracked(activity: Activity, eventName: String) {
        logActivityEventReported(activity, eventName)
    }

    fun logQuietEvent(context: Context, eventName: String) {
        // Behaves exactly like logLowPriorityEvent.
        logLowPriorityEvent(context, eventName)
    }
}
