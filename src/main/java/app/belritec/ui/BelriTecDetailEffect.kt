/*
 * Runs once when a detail page opens. It reports the page as shown and counts the entry, which may
 * show an interstitial. It logs a page-show event for the three tracked alert types, resolves the
 * source page into fromState, handles the first open, and sets handledState to true last.
 */
package app.belritec.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.ads.AdLauncher
import app.ads.InterstitialController
import app.alert.AlertType
import app.config.ConfigProvider
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.settings.AppSettings
import app.viewmodel.MainViewModel
import app.viewmodel.SetIsFirstOpenTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

suspend fun BelriTecDetailEffect(
    onShown: () -> Unit,
    activity: Activity,
    pageType: AlertType,
    context: Context,
    fromState: MutableState<String>,
    fromJson: String,
    isFirstOpen: State<Boolean>,
    viewModel: MainViewModel,
    handledState: MutableState<Boolean>,
) {
    onShown()
    // Count set page entries; the count before this entry decides whether an ad is shown
    val inc = AppSettings.theme.toIntOrNull() ?: 0
    // A missing or non-numeric stored value counts as 0, so the first entry stores "1".
    AppSettings.theme = (inc + 1).toString()
    val freq = ConfigProvider.getString(
        ConfigStrings.getString(
            "",
            ""
        ),
        ConfigStrings.getString(
            "",
            ""
        )
    ).toIntOrNull() ?: 0
    // With freq 2, entries whose prior count is 0, 3 or 6 show an ad; a freq of 0 or an unparsable
    // value shows one on every entry.
    if (inc % (freq + 1) == 0) {
        // The controller is tried only when the launcher reports it did not show an ad.
        if (!AdLauncher.showInterstitialIfReady(activity, "set_page_in")) {
            InterstitialController.showInterstitial("set_page")
        }
    }

    val amplitudeEventLoggerInstance = AnalyticsLogger.fallbackInstance
    when (pageType) {
        AlertType.IncomingCalls -> amplitudeEventLoggerInstance.logTrackedEvent(
            context,
            "incalls_page_show"
        )

        AlertType.SMS -> amplitudeEventLoggerInstance.logTrackedEvent(
            context,
            "sms_page_show"
        )

        AlertType.Notification -> amplitudeEventLoggerInstance.logTrackedEvent(
            context,
            "notification_page_show"
        )

        else -> Unit
    }

    // Returning from the permission success page clears the source. Otherwise the source is the
    // "from" field of fromJson, or empty if that field is absent; JSONObject throws on malformed
    // input.
    fromState.value = if (fromState.value == "IncomingPermissionSuccess") "" else {
        val jsonObject = JSONObject(
            fromJson
        )
        jsonObject.optString("from", "")
    }


    // The first-open flag is persisted as false on the IO dispatcher without waiting for the
    // write.
    if (isFirstOpen.value) {
        viewModel.vibrateEnabled.value = false
        viewModel.viewModelScope.launch(Dispatchers.IO, block = SetIsFirstOpenTask(false))
    }


    handledState.value = true

}
