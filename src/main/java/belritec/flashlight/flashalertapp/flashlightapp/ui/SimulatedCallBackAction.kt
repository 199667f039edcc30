/*
 * Runs when a simulated call is answered back. It logs the event, marks the call active and not
 * ended, pops the back stack to the detail page, and may then launch an ad.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.ads.AdLauncher
import app.alert.AppPage
import app.ui.switches.PermissionType
import app.logging.AnalyticsLogger
import app.viewmodel.MainViewModel

fun simulatedCallBackAction(
    activity: Activity,
    callActive: MutableState<Boolean>,
    callEnded: MutableState<Boolean>,
    navController: NavHostController,
    permissionHelper: MainViewModel
) {
    AnalyticsLogger.instance.logTrackedEvent(activity, "simulated_call_back")

    // Both flags are written before navigating, so the page shown after the pop reads the updated
    // call state.
    callActive.value = true
    callEnded.value = false
    // Return to the flash alert detail page, keeping it on the back stack
    navController.popBackStack(AppPage.BelriTecDetail.route(false), false)

    val permission = PermissionType.AfterSimulatedCall
    // The ad launches only when shouldShowInterstitial returns false for AfterSimulatedCall; when
    // it returns true, nothing more happens here.
    if (!MainViewModel.shouldShowInterstitial(activity, permission)) {
        AdLauncher.launch(activity, "simulated_call_out")
    }
}
