/*
 * Builds the Android view behind the language guide banner: a RelativeLayout holding a looping,
 * full-size Lottie animation, onto which the shared LanguageGuideCard ad is attached. If an ad is
 * already available, it is attached at once. Otherwise a BannerPaddingAction is installed and a
 * load starts, and that action does the same attaching or reports failure through resultState.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.compose.runtime.MutableState
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import belritec.flashlight.flashalertapp.flashlightapp.R

class LottieBannerFactory(
    private val isCompact: Boolean,
    private val paddingPx: Int,
    private val activity: Activity,
    private val resultState: MutableState<Boolean>,
) : (Context) -> RelativeLayout {

    override fun invoke(context: Context): RelativeLayout {
        val layout = RelativeLayout(context).apply { id = View.generateViewId() }
        val container = layout

        val animView = LottieAnimationView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_XY
            // small_banner when isCompact and alert_ads3 otherwise; FIT_XY stretches the animation
            // over the whole layout.
            setAnimation(if (isCompact) R.raw.small_banner else R.raw.alert_ads3)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        container.addView(animView)

        val card = LanguageGuideCard.INSTANCE
        if (card.isAdAvailable()) {
            if (!isCompact) {
                container.setPadding(paddingPx, 0, paddingPx, 0)
            }
            card.adStyle = if (isCompact) 1 else 3
            card.attachTo(activity, container)
            // Cleared after attaching, so no earlier BannerPaddingAction stays installed on the
            // shared card.
            card.listener = null
        } else {
            // The same RelativeLayout is passed as both container and layout.
            card.listener = BannerPaddingAction(isCompact, layout, paddingPx, activity, layout, resultState)
            card.load(activity)
        }

        return container
    }
}
