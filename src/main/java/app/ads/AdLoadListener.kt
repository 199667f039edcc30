/*
 * Handles banner load results for showAdBannerAdaptive. A success keeps isLoading true, pads the
 * layout horizontally unless in compact mode, attaches whichever BannerAd matches the reported
 * unit id and posts a layout pass. A failure sets isLoading false, which collapses the slot to
 * zero height.
 */
package app.ads

import android.widget.RelativeLayout
import androidx.compose.runtime.MutableState
import app.analytics.AdLoadCallback
import app.ui.dialog.DialogUtils
import app.vendor.Logger
import bootstrap.InitConfig
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.permission.ConfigStrings

internal class AdLoadListener(
    private val isLoading: MutableState<Boolean>,
    private val viewGroupLayout: RelativeLayout,
    private val primaryAd: BannerAd,
    private val adContainer: RelativeLayout,
    private val secondaryAd: BannerAd
) : AdLoadCallback {
    override fun onAdLoaded(id: String) {
        isLoading.value = true
        if (!InitConfig.isVersionChanged()) {
            viewGroupLayout.setPadding(
                viewGroupLayout.resources.getDimensionPixelSize(
                    R.dimen.dp_13
                ), 0, viewGroupLayout.resources.getDimensionPixelSize(R.dimen.dp_13), 0
            )
        }
        // The primary ad is checked first, so it wins if both ads share a unit id; an id matching
        // neither attaches nothing, but the padding and the layout post still run.
        if (id == primaryAd.getAdUnitId()) {
            primaryAd.attachView(adContainer)
            Logger.instance.e(ConfigStrings.decode("", ""))
            Logger.instance.log("${primaryAd.placement}" + ConfigStrings.decode("", ""))
        } else if (id == secondaryAd.getAdUnitId()) {
            secondaryAd.attachView(adContainer)
            Logger.instance.e(ConfigStrings.decode("", ""))
            Logger.instance.log("${secondaryAd.placement}" + ConfigStrings.decode("", ""))
        }
        DialogUtils.postForLayout(adContainer)
    }

    override fun onAdFailed() {
        isLoading.value = false
    }
}
