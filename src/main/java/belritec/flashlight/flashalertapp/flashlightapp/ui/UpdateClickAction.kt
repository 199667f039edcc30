/*
 * Handles a tap on the upgrade row. It logs a click event, then asks ConnectivityManager whether
 * the active network is available. If it is, the action assigns viewModel.languageTag; if not, it
 * shows a long toast saying there is no connection.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import android.net.ConnectivityManager
import android.widget.Toast
import app.logging.AnalyticsLogger
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.ui.switches.LocaleStrings
import app.viewmodel.MainViewModel

class UpdateClickAction(
    private val activity: Activity,
    private val viewModel: MainViewModel
) : Function0<Unit> {

    override fun invoke() {
        var connected = false
        AnalyticsLogger.logPlainEvent(activity, "set_update_click")

        val appContext = activity.getApplicationContext()
        // The as? cast yields null if the service is absent or of another type, which leaves
        // connected false and leads to the toast.
        val connectivityManager = appContext.getSystemService("connectivity") as? ConnectivityManager

        if (connectivityManager != null) {
            val networkInfo = connectivityManager.getActiveNetworkInfo()
            if (networkInfo != null) {
                // A null active network also leaves connected false.
                connected = networkInfo.isAvailable()
            }
        }

        if (connected) {
            viewModel.languageTag.value = ""
        } else {
            // Duration 1 is Toast.LENGTH_LONG, and the message comes from LocaleStrings rather
            // than the raw resources.
            Toast.makeText(
                activity,
                LocaleStrings.getDefaultString(activity, R.string.setting_alert_net_no_connection),
                1
            ).show()
        }
    }
}
