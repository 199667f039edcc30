/*
 * Gathers unrelated helpers for the dialog layer: duration encoding, layout and text aids,
 * permission checks, cursor column lookup, coroutine and lifecycle plumbing, and view animation
 * and elevation. Most are pure functions of their arguments. Three are not: the lifecycle scope
 * getter publishes one scope per lifecycle through a compare-and-set, the elevation helper writes
 * into a ShapeHolder's state, and the animation helper mutates the list it receives. The duration
 * functions form a chain in which the Int form hands large units to the Long form. The Long form
 * falls back to the millisecond encoder when nanoseconds would overflow, so all three produce one
 * tagged Long format.
 */
package app.ui.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.content.Context
import android.database.Cursor
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.widget.RelativeLayout

import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner

import adapter.DisposableImpl
import adapter.ReleasableImpl

import align.AlignmentKey
import align.HorizontalAlignmentKey

import app.ads.DelayedLayoutRunnable
import app.permission.ConfigStrings
import app.util.AppUtils

import callbacks.LogCallback

import com.google.android.gms.internal.measurement.zzqc

import compat.ViewHelper

import continuation.EmptyResumeContext
import continuation.Resumable

import core.ShapeStrategy
import core.ValueProvider

import dispatch.CoroutineLauncher
import dispatch.ExecutorDispatcher

import duration.DurationScale

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Locale
import java.util.Properties
import java.util.concurrent.Executor
import java.util.regex.Pattern

import jobs.Jobs

import layout.PlaceableNode

import listener.Disposable
import listener.Releasable

import main.MainDispatcherHolder

import objects.ObjectsHelper

import paragraph.ParagraphSpan

import permission.AppOpsHelper
import permission.AppOpsHelperQ

import resume.InterceptableResumable
import resume.ResumableBase

import scale.ScaleConverters

import shape.AlternateShapeStrategy
import shape.DefaultShapeStrategy
import shape.ShapeHolder

import source.ValueSource

import start.ContextStart
import start.EmptyContextStart

import state.Marker

import unit.FontScaleFlags
import unit.LinearScaleConverter
import unit.PackedOffset
import unit.ScaledDensity

object DialogUtils : DismissCallback, ValueProvider, ValueSource {
    override fun onDismiss() {
    }

    override fun onCancel() {
    }

    override fun provideValue(): Any {
        return zzqc.zzc().toInt()
    }

    @JvmField
    var sInstance: DialogUtils? = null

    /**
     * Builds a debug label from the class name and identity hash, e.g. a Foo instance with
     * identity hash 255 gives "Foo@00000ff". Anonymous classes have no simple name, so they use
     * the full binary name. The hex part is zero-padded to at least seven digits.
     */
    fun toIdentityString(value: Any): String {
        val className = if (value::class.java.isAnonymousClass) {
            value::class.java.name
        } else {
            value::class.java.simpleName
        }

        val hashCode = System.identityHashCode(value)
        val hexString = String.format("%07x", hashCode)

        return "$className@$hexString"
    }

    // 编码规则：纳秒值左移一位（最低位 0），毫秒值左移一位后加 1
    fun durationOfInt(value: Int, unit: DurationScale): Long {
        // Units up to SECONDS go straight to nanoseconds, because even Int.MAX_VALUE seconds is
        // about 2.1e18 ns and still fits after the shift. For example, 5 SECONDS becomes
        // 5_000_000_000 ns and encodes as 10_000_000_000. Larger units go through durationOfLong,
        // which checks for overflow.
        val magnitude = value.toLong()
        return if (unit <= DurationScale.SECONDS) {
            AppUtils.convertDuration(
                magnitude,
                unit,
                DurationScale.NANOSECONDS
            ) shl 1
        } else durationOfLong(magnitude, unit)
    }

    fun durationOfLong(value: Long, unit: DurationScale): Long {
        val nanos = DurationScale.NANOSECONDS
        // This is the nanosecond limit expressed in the caller's unit; values within plus or minus
        // this bound convert to nanoseconds without overflowing the shifted Long.
        val maxSafeDuration = AppUtils.convertDuration(
            4611686018426999999L,
            nanos,
            unit
        )
        if (value in -maxSafeDuration..maxSafeDuration) {
            val result = AppUtils.convertDuration(
                value,
                unit,
                nanos
            ) shl 1
            return result
        }

        // For example, 2_000_000 HOURS is beyond the limit of about 1_281_023 hours, so it becomes
        // 7_200_000_000_000 ms and encodes as 14_400_000_000_001.
        val millis = DurationScale.MILLISECONDS
        val milliseconds = millis.timeUnit.convert(value, unit.timeUnit)
        // Clamping to 2^62 - 1 keeps the shift from overflowing; the largest clamped value encodes
        // as exactly Long.MAX_VALUE.
        val coerced = milliseconds.coerceIn(-MAX_MILLIS, MAX_MILLIS)
        return encodeDurationValue(coerced)
    }

    private const val MAX_MILLIS: Long = 4611686018427387903L

    /**
     * Shifts left and sets the low tag bit, so 1500 ms encodes as 3001. Inputs must already be
     * within plus or minus 2^62 - 1, or their top bit is lost.
     */
    fun encodeDurationValue(milliseconds: Long): Long {
        val encodedValue = (milliseconds shl 1)
        return encodedValue + 1L
    }

    fun checkLineRange(minimum: Int, maximum: Int) {
        // Non-positive bounds are rejected before the ordering check, so (0, 3) fails with the
        // first message and (4, 2) with the second, each as IllegalArgumentException.
        require(minimum > 0 && maximum > 0) {
            "both minLines $minimum and maxLines $maximum must be greater than zero"
        }
        require(minimum <= maximum) {
            "minLines $minimum must be less than or equal to maxLines $maximum"
        }
    }

    val NO_DECISION = Marker("NO_DECISION")

    fun isMainThread(): Boolean {
        // A thread without a Looper gets null from myLooper(), so it reports false rather than
        // throwing.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    private const val RawBitsMask: Long = 0xFFFFFFFFL

    /**
     * Puts val1's IEEE bits in the high 32 bits and val2's in the low 32, e.g. (1f, 2f) packs to
     * 0x3F800000_40000000. The mask stops a negative val2, whose bits sign-extend when widened,
     * from filling the high half with ones.
     */
    fun packFloats(val1: Float, val2: Float): Long {
        val v1 = (val1.toRawBits().toLong() shl 32)
        val v2 = (val2.toRawBits().toLong() and RawBitsMask)
        val pos = (v1 or v2)
        return pos
    }

    /**
     * Combines display density with the user's font scale. The converter is linear when
     * FontScaleFlags.linearOnly is set or when ScaleConverters has none for this scale; otherwise
     * it is the converter ScaleConverters returns.
     */
    fun createDensityScale(context: Context): ScaledDensity {
        val config = context.resources.configuration
        val scaledDensity = config.fontScale
        val scaled =
            if (FontScaleFlags.linearOnly.value) LinearScaleConverter(scaledDensity)
            else ScaleConverters.forScale(scaledDensity) ?: LinearScaleConverter(scaledDensity)

        val displayMetrics = context.resources.displayMetrics
        val d = displayMetrics.density
        val s_s = scaledDensity
        return ScaledDensity(d, s_s, scaled)
    }


    // 通过系统属性判断 MIUI 版本是否为 13 及以上
    fun isMiuiVersionAtLeast13(): Boolean {
        // Returns true only when the manufacturer matches one of three names and the version
        // matches v1 followed by a digit from 3 to 9 and any further digits. When the manufacturer
        // reads "unknown", the brand is checked instead. "v14" passes, while "v12", a missing
        // property or any thrown error gives false.
        return try {
            var manufacturer = Build.MANUFACTURER
            if ("unknown" == manufacturer) {
                manufacturer = Build.BRAND
            }
            if (manufacturer.equals("xiaomi", ignoreCase = true) ||
                manufacturer.equals("poco", ignoreCase = true) ||
                manufacturer.equals("blackshark", ignoreCase = true)
            ) {
                val version = try {
                    val cl = Class.forName("android.os.SystemProperties")
                    val m: Method = cl.getDeclaredMethod("get", String::class.java)
                    // A fresh Properties is passed, so the lookup always falls through to the
                    // reflective SystemProperties.get call. If that yields no value, the non-null
                    // assertion throws, and this catch turns that into a false result.
                    getMiuiVersionName(Properties(), m)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                if (!TextUtils.isEmpty(version)) {
                    val pattern = Pattern.compile("^v1[3-9][0-9]*")
                    val matcher = pattern.matcher(version)
                    return matcher.matches()
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    fun getMiuiVersionName(properties: Properties, method: Method): String {
        // The given Properties are read first, and the reflected method is queried only when that
        // lookup is null. Exceptions from the reflective call are ignored and leave version null,
        // which the final assertion turns into a NullPointerException.
        var version: String? = properties.getProperty("ro.miui.ui.version.name")
        if (version == null) {
            try {
                version = method.invoke(null, "ro.miui.ui.version.name") as String
            } catch (e: Exception) {
            }
        }
        if (version != null) {
            version = version.lowercase(Locale.getDefault())
        }
        return version!!
    }

    // 计算子节点中的对齐线相对于本节点的位置
    fun getAlignmentLine(
        child: PlaceableNode,
        alignmentLineProvider: AlignmentKey
    ): Int {
        // The node returned by child.findChild() supplies both the line calculation and the
        // position offset; a null result fails with IllegalStateException.
        val parentNodeChain = child.findChild()
        val parent = parentNodeChain
            ?: error("Child of $child cannot be null when calculating alignment line")

        // A line the child measured itself is returned directly, with no offset added.
        if (child.measureResult().alignmentLines().containsKey(alignmentLineProvider)) {
            return child.measureResult().alignmentLines()[alignmentLineProvider] ?: Int.MIN_VALUE
        }

        var linePos = parent.calculateAlignmentLine(alignmentLineProvider)
        // Int.MIN_VALUE is the not-found sentinel and passes through unchanged before any
        // placement work.
        if (linePos == Int.MIN_VALUE) {
            return Int.MIN_VALUE
        }

        // Both flags bracket replace() and are cleared right after it, so they are true only
        // during this re-placement.
        parent.isPlacingForAlignment = true
        child.isShallowPlacing = true
        child.replace()
        parent.isPlacingForAlignment = false
        child.isShallowPlacing = false

        // The offset comes from the packed position: PackedOffset.y for horizontal keys, otherwise
        // the high 32 bits. For example, a vertical-key line at 5 with high bits 10 becomes 15.
        val width = if (alignmentLineProvider is HorizontalAlignmentKey) {
            PackedOffset.y(parent.position())
        } else {
            (parent.position() shr 32).toInt()
        }
        linePos += width

        return linePos
    }

    /**
     * Returns 0 when granted, -1 when the permission check fails or no package exists for the uid,
     * and -2 when the mapped app op returns non-zero. Permissions with no app op stop after the
     * first check.
     */
    fun checkOpPermission(context: Context, permission: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName: String? = context.packageName
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1
        }
        val appOpsPermission = AppOpsHelper.permissionToOp(permission)
        if (appOpsPermission != null) {
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.size <= 0) {
                    return -1
                }
                packageName = packages[0]
            }
            // The uid half of this test always holds because uid came from Process.myUid(), so the
            // branch depends only on packageName still being the context's own package.
            val isCallerInstrumented =
                Process.myUid() == uid &&
                        ObjectsHelper.equals(context.packageName, packageName)
            val op = if (isCallerInstrumented) {
                // On API 29 and later, the op is checked first for the calling uid. Only when that
                // returns 0 is it checked again for this uid under the context's op package name;
                // a non-zero first result is used as it stands.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager = AppOpsHelperQ.appOpsManager(context)
                    val proxyAttributionTag =
                        AppOpsHelperQ.checkOpNoThrow(appOpsManager, appOpsPermission, Binder.getCallingUid(), packageName)
                    if (proxyAttributionTag == 0) {
                        val attributionTag = AppOpsHelperQ.opPackageName(context)
                        AppOpsHelperQ.checkOpNoThrow(
                            appOpsManager, appOpsPermission,
                            uid, attributionTag
                        )
                    } else {
                        proxyAttributionTag
                    }
                } else {
                    val appOpsManager = AppOpsHelper.getSystemService(
                        context, AppOpsManager::class.java
                    )
                    AppOpsHelper.noteProxyOpNoThrow(appOpsManager, appOpsPermission, packageName)
                }
            } else {
                val appOpsManager = AppOpsHelper.getSystemService(
                    context, AppOpsManager::class.java
                )
                AppOpsHelper.noteProxyOpNoThrow(appOpsManager, appOpsPermission, packageName)
            }
            if (op != 0) {
                return -2
            }
        }
        return 0
    }

    fun newStrategy(strategyId: Int): ShapeStrategy {
        // Unknown ids fall back to DefaultShapeStrategy, the same as id 0, so no id throws.
        return when (strategyId) {
            0 -> DefaultShapeStrategy()
            1 -> AlternateShapeStrategy()
            else -> DefaultShapeStrategy()
        }
    }

    fun <T> createCoroutine(
        receiver: T,
        completion: Resumable<Any?>,
        block: LogCallback
    ): Resumable<Any?> {
        // A ResumableBase builds its own continuation. Otherwise, completion's context is compared
        // to the EmptyResumeContext singleton by identity, so an equal but distinct context takes
        // the ContextStart path.
        return when (block) {
            is ResumableBase -> block.create(receiver, completion)
            else -> {
                val context = completion.context
                when {
                    context === EmptyResumeContext.INSTANCE -> EmptyContextStart(receiver, completion, block)
                    else -> ContextStart(completion, context, block, receiver)
                }
            }
        }
    }

    fun Resumable<Any?>.interceptedOrSelf(): Resumable<Any?> {
        // Non-interceptable continuations, and those whose intercepted() returns null, yield the
        // receiver itself.
        val impl = this as? InterceptableResumable
        return impl?.intercepted() ?: this
    }

    fun findParentView(currentView: ViewParent?): ViewParent? {
        // Recurses up the parent links until a parent's simple class name equals the decoded
        // config string, returning null past the top; the recursion depth equals the distance
        // walked.
        return when {
            currentView?.javaClass?.simpleName == ConfigStrings.decode("", "") -> currentView
            currentView != null -> findParentView(currentView.parent)
            else -> null
        }
    }

    /**
     * Expects spans sorted by startIndex, non-overlapping, each covering [startIndex, endIndex).
     * It returns the containing span's index, else -(insertion point + 1). With spans [0,5),
     * [5,9), [9,12), offset 7 returns 1 and offset 12 returns -4.
     */
    fun binarySearchStart(offset: Int, ranges: ArrayList<ParagraphSpan>): Int {
        var lo = 0
        var hi = ranges.size - 1
        while (lo <= hi) {
            // ushr keeps the midpoint correct even if lo + hi overflows into a negative Int.
            val mid = (lo + hi) ushr 1
            val compResult = ranges[mid].startIndex.let {
                when {
                    it > offset -> 1
                    it <= offset -> {
                        ranges[mid].let {
                            when {
                                it.endIndex > offset -> 0
                                else -> -1
                            }
                        }
                    }

                    else -> 0
                }
            }
            when {
                compResult < 0 -> lo = mid + 1
                compResult > 0 -> hi = mid - 1
                else -> return mid
            }
        }
        return -(lo + 1)
    }

    fun binarySearchEnd(offset: Int, ranges: ArrayList<ParagraphSpan>): Int {
        var lo = 0
        var hi = ranges.size - 1
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val compResult = when {
                ranges[mid].startLineIndex > offset -> 1
                ranges[mid].endLineIndex > offset -> 0
                else -> -1
            }
            when {
                compResult < 0 -> lo = mid + 1
                compResult > 0 -> hi = mid - 1
                else -> return mid
            }
        }
        return -(lo + 1)
    }

    fun Executor.toCoroutineDispatcher(): ExecutorDispatcher {
        return ExecutorDispatcher(this)
    }

    fun releaseCallback(restId: Releasable) {
        if (restId is ReleasableImpl) {
        }
    }

    fun releaseCallbackAlt(restId: Disposable) {
        if (restId is DisposableImpl) {
        }
    }

    /**
     * Tries the plain name, then the backtick-quoted name, then a suffix match on API 25 and
     * below. If all fail, it throws IllegalArgumentException listing the available columns.
     */
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
        val index = c.getColumnIndex(name)
        if (index >= 0) return index

        val escaped = "`$name`"
        val altIndex = c.getColumnIndex(escaped)
        if (altIndex >= 0) return altIndex

        // Here "t.id" or "`t.id`" matches "id", and the length check requires at least one
        // character before the dot.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
            val columnNames = c.columnNames
            val period = ".$name"
            val postfix = ".$name`"
            for ((columnIndex, compositeName) in columnNames.withIndex()) {
                if (compositeName.length >= name.length + 2 &&
                    (compositeName.endsWith(period) ||
                            (compositeName[0] == '`' && compositeName.endsWith(postfix)))
                ) {
                    return columnIndex
                }
            }
        }

        // Collecting names is guarded so that a failure here still throws the intended exception,
        // with "unknown" in place of the list.
        val available = try {
            c.columnNames.joinToString()
        } catch (e: Exception) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
            "unknown"
        }
        throw IllegalArgumentException("column '$name' does not exist. Available columns: $available")
    }

    fun LifecycleOwner.getLifecycleScope(): LifecycleCoroutineScopeImpl {
        val life = lifecycle
        // The loop ends when it either reads an existing scope or wins the compare-and-set from
        // null. A caller that loses drops its new scope and takes the winner's on the next pass,
        // so only the winner launches a coroutine on it.
        while (true) {
            val existing = life.a.get() as LifecycleCoroutineScopeImpl?
            if (existing != null)
                return existing

            val created = LifecycleCoroutineScopeImpl(
                life,
                Jobs.supervisor().plus(MainDispatcherHolder.dispatcher.immediate())
            )

            if (life.a.compareAndSet(null, created)) {
                CoroutineLauncher.launch(
                    created,
                    MainDispatcherHolder.dispatcher.immediate(),
                    0,
                    androidx.lifecycle.l_2(created, null),
                    2
                )
                return created
            }
        }
    }

    fun throwInvalidApplier() {
        throw IllegalStateException("Invalid applier")
    }

    // 插入一个时长为所有动画最晚结束时间的占位动画，再一起播放
    fun playTogetherAligned(set: AnimatorSet, list: ArrayList<Animator>) {
        // The caller's list is mutated by inserting the spacer at index 0, so reusing the same
        // list adds another spacer each time.
        val size = list.size
        var totalDuration = 0L
        for (i in 0 until size) {
            val animator = list[i]
            val startDelay = animator.startDelay
            // The end time is the latest delay plus duration; a 300 ms animator delayed 100 ms and
            // an undelayed 500 ms one give 500.
            totalDuration = Math.max(totalDuration, animator.duration + startDelay)
        }
        // Animating 0 to 0 changes nothing; the spacer only keeps the set running for
        // totalDuration.
        val spacer: Animator = ValueAnimator.ofInt(0, 0)
        spacer.duration = totalDuration
        list.add(0, spacer)
        set.playTogether(list)
    }

    fun scheduleLayout(layout: RelativeLayout) {
        // View.post queues the runnable on the UI thread rather than running it here.
        layout.post(DelayedLayoutRunnable(layout))
    }

    // 累加所有父视图的高度（elevation），有变化时更新 holder
    fun accumulateParentOffset(
        view: View, holder: ShapeHolder
    ) {
        val bounds = holder.state.overlay ?: return // 从 holder 中获取高度覆盖层配置
        // With no overlay, or a disabled one, parentElevation is left untouched.
        if (bounds.enabled) {
            var offset = 0f
            // 遍历父视图树累加高度
            var parent = view.parent
            // The walk stops at the first parent that is not a View; e.g. parents at 4f and 2f sum
            // to 6f.
            while (parent is View) {
                offset += ViewHelper.Impl.getElevation(parent)
                parent = parent.parent
            }
            // 更新 holder 中的父视图累积高度
            holder.state.run {
                // Comparing first means updateElevation() runs only when the total changed.
                if (parentElevation != offset) {
                    parentElevation = offset
                    holder.updateElevation() // 触发更新
                }
            }
        }
    }

}
