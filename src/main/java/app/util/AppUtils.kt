/*
 * Provides clock implementations together with a companion of independent static helpers. An
 * instance's a() reads elapsed realtime and b() reads wall-clock time, while the zza overloads
 * call into Play services ad and measurement classes. The companion holds two shared instances and
 * a mutable flag. Its helpers pack float pairs, sample ad rates from a JSON config, pick a content
 * alpha, convert units, check URIs, tag views, convert unsigned longs and refresh ad debug
 * logging.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.os.IBinder
import android.os.SystemClock
import android.provider.Settings
import android.view.View

import androidx.activity.OnBackPressedDispatcherOwner

import com.google.android.gms.internal.ads.zzbdx
import com.google.android.gms.internal.ads.zzbsx
import com.google.android.gms.internal.ads.zzcas
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzcav
import com.google.android.gms.internal.ads.zzcbj
import com.google.android.gms.internal.measurement.zzoj

import belritec.flashlight.flashalertapp.flashlightapp.R

import app.util.n_2

import app.config.ConfigProvider

import b1.j_2

import kb.d2_2

import la.s0_2

import me.a0_2

import org.json.JSONObject

import w1.c0_2
import w1.t_2

import z0.f0_2
import z0.g0_2
import z0.k0_2

class AppUtils : n_2, zzcav, d2_2, a0_2 {

    override fun a(): Long = a9.b_2.C(SystemClock.elapsedRealtime(), ti.c_2.MILLISECONDS)

    // Wall-clock time in microseconds.
    override fun b(): Long = System.currentTimeMillis() * 1000L

    /**
     * A null or non-IBinder argument makes this cast throw.
     */
    override fun zza(o: Any?): Any? = zzbsx.zzb(o as IBinder)

    override fun zza(): Any? = zzoj.zzi().toInt()

    companion object {
        @JvmField
        var enabled = true

        // Both clocks are plain AppUtils instances, so each offers a() and b() alike.
        @JvmField
        val monotonicClock = AppUtils()

        @JvmField
        val wallClock = AppUtils()

        // Packs two floats into one long: x in the high 32 bits, y in the low 32 bits.
        @JvmStatic
        fun packOffset(x: Float, y: Float): Long {
            // Only y needs masking: toLong sign-extends a negative raw-bit int, filling the high
            // half with ones, while x's extension bits are shifted out. For example, x = 1f and y
            // = 2f give 0x3F80000040000000.
            val high = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        // True when a random draw out of 10000 falls below the configured rate for group/key.
        @JvmStatic
        fun isWithinAdRate(context: Context, group: String, key: String): Boolean {
            // An empty string, a missing group or key, and any parse or type error caught below
            // all fall back to 10000.
            val rate: Int = try {
                val adConfigRate = ConfigProvider.getString("ad_config_rate", "{}")
                if (adConfigRate.isNotEmpty()) {
                    val config = JSONObject(adConfigRate)
                    if (config.has(group)) {
                        val groupConfig = config.getJSONObject(group)
                        if (groupConfig.has(key)) {
                            groupConfig.getInt(key)
                        } else {
                            10000
                        }
                    } else {
                        10000
                    }
                } else {
                    10000
                }
            } catch (e: Exception) {
                e.printStackTrace()
                10000
            }
            // The draw is an integer from 0 to 9999, so 10000 always passes, 0 or a negative rate
            // never does, and 2500 passes about a quarter of the time.
            return (Math.random() * 10000).toInt() < rate
        }

        // Picks the high or low contrast alpha depending on theme lightness and content color luminance.
        @JvmStatic
        fun resolveContentAlpha(highContrastAlpha: Float, lowContrastAlpha: Float, composer: j_2): Float {
            composer.f(-1528360391)
            val contentColor = (composer.c(k0_2.a_5) as t_2).a
            // The branches compare with 0.5 in opposite directions, so a value of exactly 0.5
            // yields lowContrastAlpha in both.
            val alpha = if ((composer.c(g0_2.a_5) as f0_2).i()) {
                if (c0_2.f(contentColor) > 0.5) highContrastAlpha else lowContrastAlpha
            } else {
                if (c0_2.f(contentColor) < 0.5) highContrastAlpha else lowContrastAlpha
            }
            composer.E()
            return alpha
        }

        @JvmStatic
        fun convertDurationUnit(value: Long, sourceUnit: ti.c_2, targetUnit: ti.c_2): Long {
            return targetUnit.a.convert(value, sourceUnit.a)
        }

        @JvmStatic
        fun isFiniteOffset(packed: Long): Boolean {
            // y is read only once x is finite; NaN or infinity in either half returns false.
            val x = v1.c_2.c(packed)
            if (!x.isInfinite() && !x.isNaN()) {
                val y = v1.c_2.d(packed)
                if (!y.isInfinite() && !y.isNaN()) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        @JvmStatic
        fun setViewTreeOnBackPressedDispatcherOwner(view: View, onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
        }

        // Converts a long holding an unsigned 64-bit value to a double.
        @JvmStatic
        fun unsignedToDouble(value: Long): Double {
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        @JvmStatic
        fun updateAdDebugLogging(context: Context) {
            if (zzbdx.zza.zze() as Boolean) {
                // If the setting cannot be read, the failure is logged and the call ends without
                // an update.
                val developmentSettings = try {
                    Settings.Global.getInt(context.contentResolver, "development_settings_enabled", 0)
                } catch (e: Exception) {
                    zzcat.zzk("Fail to determine debug setting.", e)
                    return
                }
                // The update runs only when development settings are non-zero (default 0) and
                // zzcas.zzl() returns false.
                if (developmentSettings != 0 && !zzcas.zzl()) {
                    val update = s0_2(context).zzb()
                    zzcat.zzi("Updating ad debug logging enablement.")
                    zzcbj.zza(update, "AdDebugLogUpdater.updateEnablement")
                }
            }
        }
    }
}
