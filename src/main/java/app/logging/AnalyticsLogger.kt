package app.logging

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.analytics.Analytics
import app.config.BuildFlags
import app.geometry.FloatPair
import app.identity.AppContextHolder
import app.permission.ConfigStrings
import app.ui.switches.ShowDialogCoroutine
import com.google.android.gms.internal.measurement.zzoj
import com.google.firebase.crashlytics.FirebaseCrashlytics
import feedback.ui.AppHolder
import kb.d2_2
import kb.f2_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.MessageToaster

class AnalyticsLogger : EventLogger, d2_2 {

    companion object {

        @JvmField
        val fallbackInstance: AnalyticsLogger = AnalyticsLogger()

        @JvmField
        val unitScale: FloatPair = FloatPair(1f, 1f)

        @JvmField
        val defaultInstance: AnalyticsLogger = AnalyticsLogger()

        @JvmField
        var testMode: Boolean = false

        @JvmStatic
        fun logMessage(msg: String) {
            try {
                if (!TextUtils.isEmpty(msg)) {
                    if (!BuildFlags.debugMode) {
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
                throwable.printStackTrace()
                if (!BuildFlags.debugMode) {
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        @JvmField
        var initialized: Boolean = false

        @JvmField
        var reportPending: Boolean = false

        @JvmField
        var instance: AnalyticsLogger? = null

        @JvmField
        var analyticsEnabled: Boolean = false

        @JvmStatic
        fun getInstance(): AnalyticsLogger {
            var inst = instance
            if (inst == null) {
                inst = AnalyticsLogger()
                instance = inst
            }
            return inst
        }

        @JvmStatic
        fun logDebugEvent(context: Context, event: String) {
            val tag = ConfigStrings.get("", "")
            val suffix = ConfigStrings.get("", "")
            val message = event + suffix
            if (analyticsEnabled) {
                Analytics.logEvent(context, tag, message)
            }
        }

        @JvmStatic
        fun logEventAsync(context: Context, event: String) {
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
            if (initialized && !testMode) {
                Analytics.logEvent(activity, ConfigStrings.get("", ""), event)
                GlobalScope.launch(
                    Dispatchers.Default,
                    block = ShowDialogCoroutine(activity, event)
                )
            }
        }

        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> =
            lazy(LazyThreadSafetyMode.NONE, initializer)

        @JvmStatic
        fun <T> newSynchronizedLazy(initializer: () -> T): Lazy<T> =
            lazy(initializer)
    }

    fun logEventInternal(context: Context = AppContextHolder.get(), id: String, eventName: String = "", accessAlternative: Boolean = true, primaryCheck: Boolean = true) {
        if (!initialized) {
            if (accessAlternative) {
                logDebugEvent(context, eventName)
            }
            Analytics.logEvent(context, id, eventName)
            if (primaryCheck) {
                val message = ConfigStrings.get("", "") + id + ConfigStrings.get("", "") + eventName
                val application = AppHolder.application
                if (application != null) {
                    if (AppHolder.debugLogging) {
                        Log.i("FbLogger", message)
                    }
                    MessageToaster.show(application, message)
                }
            }
        }
    }

    fun logPlainEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName, false)
    }

    fun logAppInstightsEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName)
    }

    fun logActivityEventReported(activity: Activity, eventName: String) {
        logEventInternal(activity, ConfigStrings.get("", ""), eventName)
    }

    fun logNoDialogEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName)
    }

    fun logAppInstightsEventNoDebug(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName)
    }

    fun logDebugOnlyEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName, false)
    }

    fun logAdPendingEvent(activity: Activity, adName: String) {
        if (!reportPending) {
            return
        }
        reportPending = false
        val builder = StringBuilder()
        builder.append(ConfigStrings.get("", ""))
        val t: String
        when (adName) {
            ConfigStrings.get(
                "",
                ""
            ) -> t =
                ConfigStrings.get(
                    "",
                    ""
                )

            ConfigStrings.get(
                "",
                ""
            ) -> t =
                ConfigStrings.get(
                    "",
                    ""
                )

            ConfigStrings.get(
                "",
                ""
            ) -> t =
                ConfigStrings.get(
                    "",
                    ""
                )

            ConfigStrings.get(
                "",
                ""
            ) -> t =
                ConfigStrings.get(
                    "",
                    ""
                )

            else -> t = ConfigStrings.get(
                "",
                ""
            )
        }
        builder.append(t)
        builder.append(ConfigStrings.get("", ""))
        val eventName = builder.toString()
        logAppInstightsEvent(activity, eventName)
    }

    fun logDetailedEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName)
    }

    fun logEvent(context: Context, id: String, enabled: Boolean) {
        logEventInternal(context, ConfigStrings.get("", ""), id, enabled)
    }

    fun logLowPriorityEvent(context: Context, eventName: String) {
        logEventInternal(context, ConfigStrings.get("", ""), eventName, false)
    }

    override fun zza(): Any {
        val items = f2_2.a_5
        return zzoj.zzg().toInt()
    }

}
