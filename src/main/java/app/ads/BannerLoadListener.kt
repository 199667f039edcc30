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
    private val stateFlow: MutableState<Boolean>,
    private val isVersionChanged: Boolean,
    private val container: RelativeLayout,
    private val activity: Activity,
    private val parentView: RelativeLayout
) : AdLoadCallback {

    override fun onAdLoaded(adId: String) {
        val isLoaded = when (adId) {
            primaryAd.getAdId() -> primaryAd
            secondaryAd.getAdId() -> secondaryAd
            else -> null
        }?.takeIf { it.isLoaded() }
        if (isLoaded != null) {
            stateFlow.value = true
            if (!isVersionChanged) container.setPadding(
                container.resources.getDimensionPixelSize(R.dimen.dp_13),
                0,
                container.resources.getDimensionPixelSize(R.dimen.dp_13),
                0
            )
            isLoaded.displayMode = if (!isVersionChanged) 3 else 1
            val state = isLoaded.showAd(activity, parentView)
            DialogUtils.postForLayout(parentView)
            AnalyticsBridge.appListener?.onAdShown(
                isLoaded.getAdId(),
                state,
                UnitCallback
            )
        } else stateFlow.value = false
    }

    override fun onAdFailed() {
        stateFlow.value = false
    }
}
