package app.ads

import app.ui.dialog.DialogUtils
import adstate.AdStateListener
import android.content.Context
import android.widget.RelativeLayout
import androidx.compose.runtime.MutableState
import bootstrap.InitConfig
import belritec.flashlight.flashalertapp.flashlightapp.R

internal class BannerCallback(
    private val container: RelativeLayout,
    private val banner: BannerAd,
    private val parentLayout: RelativeLayout,
    private val loadingState: MutableState<Boolean>
) : AdStateListener() {

    override fun onAdAttached(context: Context) {

        // Adjust padding based on the configuration
        if (!InitConfig.isVersionChanged()) {
            container.setPadding(
                container.resources.getDimensionPixelSize(R.dimen.dp_13),
                0,
                container.resources.getDimensionPixelSize(R.dimen.dp_13),
                0
            )
        }
        // Remove current listener
        banner.stateListener = null
        // Attach the banner view to the parent layout
        banner.attachView(parentLayout)
        DialogUtils.postForLayout(parentLayout)
    }

    override fun onFailed(message: String) {
        // Set the loading state to false when ad loading fails
        loadingState.value = false
    }
}
