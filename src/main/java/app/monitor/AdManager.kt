/*
 * Serves as an image-size gate, a null value provider and a binder adapter, and its companion
 * holds shared instances and static helpers. isEnabled and accepts decide whether work may go
 * ahead. isEnabled relies on counters in OpenFileCounter that every instance shares. The companion
 * hashes the Android ID into the ad request settings, picks a scale ratio and writes feedback log
 * lines.
 */
package app.monitor

import android.content.Context
import android.os.IBinder
import android.os.SystemClock
import android.provider.Settings
import android.util.Log

import belritec.flashlight.flashalertapp.flashlightapp.AppGlobals

import adrequest.RequestSettings


import adsettings.AdsSettingsStore
import adsettings.MobileAdsSettingManagerCreator

import supplier.ValueProvider

import adapter.ObjectAdapter

import ui.FeedbackLogWriter

import feedback.ui.AppHolder

import adlog.AdLogCallbacks

import coil.size.Dimension
import coil.size.Size as ImageSize

import kotlin.math.max
import kotlin.math.min

class AdManager : Gate, ValueProvider, ObjectAdapter {
    // Re-counts the open files at most every 30 calls or every 30 seconds.
    override fun isEnabled(): Boolean {
        // All instances share this state, so both the reset and the check happen under one lock.
        // checkCount++ returns the value before the increment, so the 31st call after a reset
        // triggers a recount.
        return synchronized(OpenFileCounter.lock) {
            val count = OpenFileCounter.checkCount++
            if (count >= 30 || SystemClock.uptimeMillis() > OpenFileCounter.lastCheckTime + 30000) {
                OpenFileCounter.checkCount = 0
                OpenFileCounter.lastCheckTime = SystemClock.uptimeMillis()
                val files = OpenFileCounter.fdDirectory.list()
                // A null listing counts as zero entries and gives true. Otherwise the result is
                // true only below 800 entries.
                OpenFileCounter.hasCapacity = (files ?: arrayOf<String>()).size < 800
            }
            OpenFileCounter.hasCapacity
        }
    }

    // Dimensions that are not given in pixels count as unbounded.
    override fun accepts(size: ImageSize): Boolean {
        val width = size.width
        val height = size.height
        // Both sides must be strictly above 100 pixels. For example, 200x50 is rejected, 100 px is
        // rejected, and 150 px by a non-pixel height passes.
        return (if (width is Dimension.Pixels) width.px else Int.MAX_VALUE) > 100 &&
            (if (height is Dimension.Pixels) height.px else Int.MAX_VALUE) > 100
    }

    override fun provide(): Any? {
        return null
    }

    override fun adapt(o: Any?): Any? {
        if (o == null) {
            return null
        }
        // Any non-null argument that is not an IBinder throws ClassCastException. An object in the
        // same process is returned directly, and anything else is wrapped around the binder.
        val binder = o as IBinder
        val local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator")
        return if (local is MobileAdsSettingManagerCreator) local else MobileAdsSettingManagerCreator(binder)
    }

    companion object {
        @JvmField
        val DEFAULT = AdManager()

        @JvmField
        val SHARED = AdManager()

        @JvmField
        val LOG_CALLBACKS = AdLogCallbacks()

        @JvmField
        val reportSettings = ReportSettings()

        @JvmStatic
        val helper: ReportSettings
            get() = reportSettings

        @JvmStatic
        fun refreshAndroidIdHash(context: Context) {
            val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            // The uppercased hash becomes the only device ID in new settings created with value 1.
            val hash = AppGlobals.md5Hex(androidId).uppercase()

            val ids = listOf(hash)
            val deviceIds = ArrayList<String>()
            deviceIds.clear()
            deviceIds.addAll(ids)
            val settings = RequestSettings(deviceIds, 1)

            val instance = AdsSettingsStore.getInstance()
            // The config is replaced under the store's own lock.
            synchronized(instance.lock) {
                instance.requestConfig = settings
            }
        }

        // algorithm: 1 takes the larger ratio, 2 the smaller one; 0 stands for no value.
        @JvmStatic
        fun computeScale(srcW: Int, srcH: Int, dstW: Int, dstH: Int, algorithm: Int): Double {
            // Example: for source 100x200 and target 50x50, the ratios are 0.5 and 0.25, so
            // algorithm 1 returns 0.5 and algorithm 2 returns 0.25. A zero source side yields
            // Infinity or NaN.
            val fitScale = dstW.toDouble() / srcW.toDouble()
            val fillScale = dstH.toDouble() / srcH.toDouble()

            if (algorithm == 0) {
                throw NullPointerException()
            }
            // Any algorithm other than 0, 1 or 2 throws NoWhenBranchMatchedException.
            return when (algorithm - 1) {
                0 -> max(fitScale, fillScale)
                1 -> min(fitScale, fillScale)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun logDebug(message: String?) {
            // Does nothing if there is no application. A null message becomes "null". Logcat
            // output needs a debuggable app, but the text always goes to FeedbackLogWriter.
            val app = AppHolder.application ?: return
            val text = message ?: "null"

            if (AppHolder.isDebuggable) {
                Log.i("FbLogger", text)
            }

            FeedbackLogWriter.write(app, text, 12)
        }
    }
}
