/*
 * Handles leaving an alert settings page. Invoking it launches a coroutine in the given scope and
 * returns that coroutine's Job. The coroutine first logs two analytics events chosen by the alert
 * type, then resets three shared toggle states, pops the back stack and offers an interstitial ad.
 * After a short delay it clears the loading flag. A caller that keeps the Job can cancel or await
 * this sequence.
 */
package app.belritec.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.ads.AdLauncher
import app.alert.AlertType
import app.logging.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LaunchBackCoroutine(
    private val scope: CoroutineScope,
    private val source: AlertType,
    private val context: Context,
    private val openState: State<Boolean>,
    private val notifyState: MutableState<Boolean>,
    private val smsState: MutableState<Boolean>,
    private val incallsState: MutableState<Boolean>,
    private val navController: NavHostController,
    private val activity: Activity,
    private val loadingState: MutableState<Boolean>
) : () -> Job {
    override fun invoke(): Job {

        return scope.launch {

            // Each of the three handled alert types logs a back event and then a status event. For
            // example, SMS with openState true logs sms_back and then sms_status_on2. Any other
            // type logs nothing.
            when (source) {
                AlertType.Notification -> {
                    AnalyticsLogger.logTrackedEvent(
                        context,
                        "notification_back"
                    )
                    AnalyticsLogger.logTrackedEvent(
                        context,
                        "notification_status_${if (openState.value) "on2" else "off2"}"
                    )
                }

                AlertType.SMS -> {
                    AnalyticsLogger.logTrackedEvent(
                        context,
                        "sms_back"
                    )
                    AnalyticsLogger.logTrackedEvent(
                        context,
                        "sms_status_${if (openState.value) "on2" else "off2"}"
                    )
                }

                AlertType.IncomingCalls-> {
                    AnalyticsLogger.logTrackedEvent(
                        context,
                        "incalls_back"
                    )
                    AnalyticsLogger.logTrackedEvent(
                        context,
                        "incalls_status_${if (openState.value) "on2" else "off2"}"
                    )
                }
                else -> {}
            }

            // Whatever the source, notifyState ends true, and smsState and incallsState both end
            // false.
            notifyState.value = true
            smsState.value = false
            incallsState.value = false
            navController.popBackStack()
            AdLauncher.showInterstitialIfReady(
                activity,
                "set_page_back"
            )
            // loadingState is cleared only after a 100 ms pause. If the scope is cancelled during
            // this delay, the last line never runs and the flag keeps its old value.
            delay(100)
            loadingState.value = false
        }
    }
}
