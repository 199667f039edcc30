/*
 * Handles a click on one guide tile: it navigates to the guide detail page with the slide index in
 * a JSON payload, records the destination, then asks AdLauncher for an interstitial.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import app.ads.AdLauncher
import androidx.compose.runtime.MutableState
import app.alert.AppPage
import app.alert.GuideSlide
import org.json.JSONObject

class GuideDetailClickAction(
    val onGuideSelected: ((AppPage) -> Unit),
    val destinationState: MutableState<String>,
    val activity: Activity,
    val index: Int
) : Function0<Unit> {

    override fun invoke() {
        // Set navigation.
        val page = AppPage.GuideDetail

        // Create payload.
        val jsonObject = JSONObject()

        // Guide slide key.
        val bundleKey = GuideSlide::class.simpleName!!

        // Add index.
        jsonObject.put(bundleKey, index)

        // Set payload.
        page.payload = jsonObject.toString()

        // Navigate with payload.
        onGuideSelected(page)

        // Track destination.
        destinationState.value = "GuideDetail"

        AdLauncher.showInterstitialIfReady(activity, "to_guide_detail")
    }
}
