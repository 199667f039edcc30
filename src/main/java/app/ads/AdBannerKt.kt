/*
 * Shows an ad banner slot in Compose that hosts an Android RelativeLayout with a looping Lottie
 * placeholder while an ad loads. Each composable keeps an isLoading state that starts true. The
 * container height animates toward a target while that state is true and toward 0 once it turns
 * false, and an optional vertical offset follows that animation. Inside the view factory, a load
 * listener is built from that state and the layout, stored in AnalyticsBridge.listeners under
 * eventName, and announced to appListener. When InitConfig.isVersionChanged() is true, both
 * composables use a shorter, square-cornered layout and the small_banner animation.
 */
package app.ads

import android.app.Activity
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.analytics.AnalyticsBridge
import app.theme.BrandColors
import bootstrap.InitConfig
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import belritec.flashlight.flashalertapp.flashlightapp.R

@Composable
fun showAdBanner(
    modifier: Modifier,
    animateUp: Boolean? = null,
    eventName: String,
    primaryAd: BaseAdLoader,
    secondaryAd: BaseAdLoader
) {
    // The cast throws ClassCastException unless LocalContext is itself an Activity, so the
    // composable must be hosted directly by an Activity context.
    val context = LocalContext.current as Activity

    AdSettings.checkContext(context)

    val isLoading = remember { mutableStateOf(true) }
    // Read once and reused below so the height, the animation file and the corner radius all
    // follow the same mode.
    val isSmall = InitConfig.isVersionChanged()
    val targetHeight = if (isSmall) 64f else 300f

    // animateFloatAsState starts at its first target, so the banner appears at full height with no
    // grow animation; only a later change of isLoading animates, over 500 ms, for example from 300
    // down to 0.
    val expandHeight by animateFloatAsState(
        targetValue = if (isLoading.value) targetHeight else 0f,
        animationSpec = tween(500)
    )

    // Vertical offset that follows the height animation; its sign depends on animateUp
    val offsetY = when (animateUp) {
        // With animateUp true the offset runs from 0 to -targetHeight as the box shrinks, e.g.
        // target 300 and current 150 gives -150, moving it up; false mirrors this to +150, and
        // null keeps it still.
        true -> expandHeight - targetHeight
        false -> targetHeight - expandHeight
        null -> 0f
    }

    val containerModifier = modifier.height(expandHeight.dp)

    // The factory runs when the view is first created, not on each recomposition, so the
    // placeholder and the listener registration happen once per view instance.
    AndroidView(
        factory = { ctx ->
            RelativeLayout(ctx).apply {
                id = View.generateViewId()
                val loadingView = LottieAnimationView(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                    // Compact mode picks small_banner; otherwise alert_ads1 fills the 300-high
                    // box, stretched by FIT_XY.
                    setAnimation(if (isSmall) R.raw.small_banner else R.raw.alert_ads1)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
                addView(loadingView)

                // The listener receives both loaders, the loading state, the compact flag and the
                // activity, and it receives this layout in two argument positions.
                val listener = BannerLoadListener(
                    primaryAd, secondaryAd, isLoading, isSmall, this, context, this
                )
                // Keyed by eventName, so a second banner registered under the same name replaces
                // the earlier listener entry.
                AnalyticsBridge.listeners[eventName] = listener
                // When appListener is null, the listener is still stored but no notification is
                // sent.
                AnalyticsBridge.appListener?.onListenerRegistered(eventName)
            }
        },
        modifier = containerModifier
            .offset(y = offsetY.dp)
            .background(BrandColors.tertiaryColor, RoundedCornerShape((if (isSmall) 0 else 12).dp))
            .clip(RoundedCornerShape((if (isSmall) 0 else 12).dp))
    )
}

@Composable
fun showAdBannerAdaptive(
    modifier: Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(12.dp),
    animateUp: Boolean? = null,
    eventName: String,
    primaryAd: BannerAd,
    secondaryAd: BannerAd
) {
    val context = LocalContext.current as Activity
    // The compact target is 64 as in showAdBanner; otherwise it is 143, lower than the 300 used
    // there.
    val targetHeight = if (InitConfig.isVersionChanged()) 64f else 143f

    // Compact mode drops the caller's shape for square corners; the same shape is used for both
    // background and clip so their edges match.
    val containerShape = if (InitConfig.isVersionChanged()) {
        RoundedCornerShape(0)
    } else {
        shape
    }
    val isLoading = remember { mutableStateOf(true) }

    val expandHeight by animateFloatAsState(
        targetValue = if (isLoading.value) targetHeight else 0f,
        animationSpec = tween(durationMillis = 500),
        label = ""
    )

    // Vertical offset that follows the height animation; its sign depends on animateUp
    val offsetY = when (animateUp) {
        true -> expandHeight - targetHeight
        false -> targetHeight - expandHeight
        null -> 0f
    }

    val containerModifier =
        modifier
            .background(BrandColors.tertiaryColor, containerShape)
            .height(expandHeight.dp)

    AndroidView(
        factory = { ctx ->
            RelativeLayout(ctx).apply {
                id = View.generateViewId()
                val loadingView = LottieAnimationView(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                    setAnimation(if (InitConfig.isVersionChanged()) R.raw.small_banner else R.raw.alert_ads2)
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
                addView(loadingView)
                // One RelativeLayout serves both as the layout that receives padding and as the
                // container the loaded ad view is attached to.
                val listener = AdLoadListener(isLoading, this, primaryAd, this, secondaryAd)

                AnalyticsBridge.listeners[eventName] = listener
                AnalyticsBridge.appListener?.onListenerRegistered(eventName)
            }
        },
        modifier = containerModifier
            .offset(y = offsetY.dp)
            .clip(containerShape)
    )
}
