/*
 * Loads a native banner ad and shows it inside a Compose `AndroidView`. `renderBanner` first
 * builds a `RelativeLayout` with a looping Lottie placeholder. If the ad is already ready, it
 * attaches the ad at once. Otherwise it installs a `BannerCallback` as `stateListener` and calls
 * `loadAd`, which sends the request with a `NativeAdLoadCallback` bound to this instance.
 * `InitConfig.isVersionChanged()` picks the small or big variant everywhere: layout, height,
 * corner shape, animation and side padding. The companion object forwards to `BannerAdPlacement`
 * rather than to any subclass instance.
 */
package app.ads

import app.ui.dialog.DialogUtils
import app.theme.BrandColors
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdLoader
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import bootstrap.InitConfig
import debug.BuildConfig
import ads.BaseNativeAd
import nativead.NativeAdLoadCallback
import app.monitor.AdManager
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * `layoutId` starts at 0 and gets a real layout only when `loadAd` runs.
 */
abstract class BannerAd(private val location: String) : BaseNativeAd(layoutId = 0) {

    /**
     * Final, so every subclass reports the constructor's `location` as its placement.
     */
    final override val placement: String get() = location

    /** The constructor under the argument name some banners use. */
    constructor(adUnitId: String, @Suppress("UNUSED_PARAMETER") named: Unit = Unit) : this(adUnitId)

    /**
     * The banner the guide pages name `BannerAd`: [BannerAdPlacement], the one banner object that
     * loads itself (no bridge key, no preload chain); [Banner] is its [renderBanner].
     */
    companion object {
        // Loads `BannerAdPlacement`, not the caller's own banner.
        fun preload(context: Context) = BannerAdPlacement.preload(context)

        @Composable
        fun Banner(modifier: Modifier, shape: RoundedCornerShape, isShowRunnable: Boolean?) =
            BannerAdPlacement.renderBanner(modifier, shape, isShowRunnable)
    }

    abstract val bannerAdId:String

    fun loadAd(activity: Activity) {
        val application = activity.applicationContext
        AdsInitializer.checkContext(application)
        if (isReady()) return
        // Uses the same flag that makes `renderBanner` reserve 64 or 143 dp, so the chosen layout
        // matches the space drawn for it.
        layoutId = if (InitConfig.isVersionChanged()) R.layout.small_banner_ad
        else R.layout.big_banner_ad


        val helper = AdManager.helper
        // Stops a second request while one is pending; the flag is set only after `load` returns
        // without throwing.
        if (isRequestInFlight || isReady()) return
        val context = activity.applicationContext
        // When `hasStorage` is true, no request is sent and `handleUnavailable` runs instead.
        if (hasStorage(context)) handleUnavailable(context)
        else {
            try {
                val builder = AdLoader.Builder(context, buildConfig(context))
                val callback = NativeAdLoadCallback(this, activity.applicationContext)
                builder.withAdListener(callback)
                load(activity, builder)
                val tag = "$location load"
                if (BuildConfig.DEBUG) Log.e("ad_log", tag)
                helper.onLog?.invoke(context, tag)
                // Set last, so if the builder or `load` throws, the flag stays false and a later
                // call can retry.
                isRequestInFlight = true
            } catch (e: Exception) {
                e.printStackTrace()
                isRequestInFlight = false
                // When `renderBanner` started the load, this listener is a `BannerCallback`, whose
                // `onFailed` collapses the placeholder.
                stateListener?.onFailed("$location" + ":${e.message}")
                e.printStackTrace()
                helper.onError?.invoke(context, e)
            }
        }
    }

    /** An early load (a card of a preload chain); it needs an activity, the given one or the current one. */
    fun preload(context: Context) {
        (context as? Activity ?: CurrentActivityHolder.current)?.let { loadAd(it) }
    }

    // Renders the banner ad based on UI and configuration
    @Composable
    fun renderBanner(
        modifier: Modifier,
        shape: RoundedCornerShape = RoundedCornerShape(12.dp),
        isShowRunnable: Boolean? = null
    ) {
        val activity = LocalContext.current as Activity
        AdsInitializer.checkContext(activity)
        // Heights in dp: 64 for the small variant, 143 for the big one.
        val height = if (InitConfig.isVersionChanged()) 64f else 143f
        val shapeToUse = if (InitConfig.isVersionChanged()) RoundedCornerShape(0) else shape
        // Starts true so the full height shows at once; once it turns false, height animates to 0
        // over 500 ms.
        val loadingState = remember { mutableStateOf(true) }
        val targetHeight = if (loadingState.value) height else 0f
        val animatedHeight = animateFloatAsState(
            targetValue = targetHeight,
            animationSpec = tween(durationMillis = 500),
            label = "",
        )
        // Example: with height 143 and animated value 71.5, true gives an offset of -71.5 dp, so
        // the box slides up while collapsing; false gives +71.5 dp, sliding down; null gives no
        // offset.
        val modifier = modifier.background(BrandColors.tertiaryColor, shapeToUse)
            .height(animatedHeight.value.dp).let { modifier ->
            when (isShowRunnable) {
                true -> modifier.offset(y = (animatedHeight.value - height).dp)

                false -> modifier.offset(y = (height - animatedHeight.value).dp)

                null -> modifier.offset(y = 0.dp)
            }
        }.clip(shapeToUse)
        // The factory runs when the view is created, so readiness is checked only at that moment,
        // not on recomposition.
        AndroidView(factory = {
            RelativeLayout(it).apply {
                id = View.generateViewId()
                addView(
                    LottieAnimationView(it).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        scaleType = ImageView.ScaleType.FIT_XY
                        setAnimation(if (InitConfig.isVersionChanged()) R.raw.small_banner else R.raw.alert_ads2)
                        repeatCount = LottieDrawable.INFINITE
                        playAnimation()
                    }
                )
                // Ready ad: it is attached at once, with 13 dp side padding only for the big
                // variant, then a layout pass is posted.
                if (isReady()) {
                    if (!InitConfig.isVersionChanged()) {
                        setPadding(
                            resources.getDimensionPixelSize(R.dimen.dp_13),
                            0,
                            resources.getDimensionPixelSize(R.dimen.dp_13),
                            0
                        )
                    }
                    attachView(this@apply)
                    DialogUtils.postForLayout(this@apply)
                } else {
                    // The same layout serves as both container and parent. Sharing `loadingState`
                    // lets a failure shrink this composable.
                    stateListener = BannerCallback(this, this@BannerAd, this, loadingState)
                    loadAd(activity)
                }
            }
        }, modifier = modifier)
    }
}
