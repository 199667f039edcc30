/*
 * Listener that finishes attaching the language guide card to a banner layout once its ad loads,
 * or marks the banner failed.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.widget.RelativeLayout
import app.listeners.AdStateListener
import androidx.compose.runtime.MutableState

class BannerPaddingAction(
    val isCompact: Boolean,
    val container: RelativeLayout,
    val paddingPx: Int,
    val activity: Activity,
    val layout: RelativeLayout,
    val resultState: MutableState<Boolean>,
) : AdStateListener() {

    override fun onAdLoaded(context: Context?) {
        if (!isCompact) {
            val p = paddingPx
            container.setPadding(p, 0, p, 0)
        }
        val card = LanguageGuideCard.INSTANCE
        // Style 1 for compact banners and 3 otherwise, the same choice LottieBannerFactory makes
        // when the ad is already available.
        card.adStyle = if (isCompact) 1 else 3
        card.attachTo(activity, layout)
        card.listener = null
    }

    override fun onAdFailed(msg: String?) {
        // When resultState is the visible state from LanguageGuideCard, false animates that banner
        // to zero height.
        resultState.value = false
    }
}
