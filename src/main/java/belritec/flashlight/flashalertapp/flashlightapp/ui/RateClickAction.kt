/*
 * Opens a new RateDialog on each invocation, titled with the app name from the activity's
 * resources and given a RateAppHost.RateCallback.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import app.ui.switches.RateAppHost
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.R
import rate.dialog.RateDialog

/** The settings card's rate row: opens the star-rating sheet. */
class RateClickAction(
    private val activity: Activity,
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        // A new dialog and a new callback are built on every tap.
        RateDialog(activity, activity.getString(R.string.app_name), RateAppHost.RateCallback()).show()
    }
}
