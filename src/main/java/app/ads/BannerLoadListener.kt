/*
 * Takes load results for two ad loaders and shows whichever one matches the reported id, but only
 * if that loader says it is loaded. On success it makes the banner visible and pads the container
 * for the big variant. It then shows the ad in `parentView`, posts a layout pass and reports the
 * show result to `AnalyticsBridge`. An unknown id, an unloaded loader or a failure hides the
 * banner.
 */
package app.ads

import adload.AdLoadCallback
import adload.AnalyticsBridge
import android.app.Activity
import android.widget.RelativeLayout
import androidx.compose.runtime.MutableState
import app.ui.dialog.DialogUtils
import belritec.flashlight.flashalertapp.flashlightapp.R

internal class BannerLoadListener(
    private val primaryAd: BaseAdLoader,
    private val secondaryAd: BaseAdLoader,
    private val visible: MutableState<Boolean>,
    private val isVersionChanged: Boolean,
    private val container: RelativeLayout,
    private val activity: Activity,
    private val parentView: RelativeLayout
) : AdLoadCallback {

    override fun onAdLoaded(adId: String) {
        // `primaryAd` is checked first, so if both loaders share an id, the primary one is used.
        val loadedAd = when (adId) {
            primaryAd.getAdId() -> primaryAd
            secondaryAd.getAdId() -> secondaryAd
            else -> null
        }?.takeIf { it.isLoaded() }
        if (loadedAd != null) {
            visible.value = true
            if (!isVersionChanged) container.setPadding(
                container.resources.getDimensionPixelSize(R.dimen.dp_13),
                0,
                container.resources.getDimensionPixelSize(R.dimen.dp_13),
                0
            )
            // 3 for the big variant, 1 for the small one.
            loadedAd.displayMode = if (!isVersionChanged) 3 else 1
            val shown = loadedAd.showAd(activity, parentView)
            DialogUtils.postForLayout(parentView)
            // Sends no report while `appListener` is null.
            AnalyticsBridge.appListener?.onAdShown(
                loadedAd.getAdId(),
                shown,
                UnitCallback
            )
        } else visible.value = false
    }

    override fun onAdFailed() {
        visible.value = false
    }
}
