package belritec.flashlight.flashalertapp.flashlightapp.ui

import b.b_2
import ui.e_2
import ui.q0_2
import app.viewmodel.MainViewModel
import viewmodel.SetVibrationTask

/**
 * Vibration toggle handler.
 *
 * Updates the view model state and launches a task that stores the value.
 *
 * @param viewModel MainViewModel instance for state and coroutine scope
 */
class TFlagToggleHandler(
    val viewModel: MainViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(vibration: Boolean) {

        // State is set before the storing task launches, so a failed store leaves the view model
        // already holding the new value.
        viewModel.vibrationOn.k(vibration)

        e_2.b(
            b_2.p(viewModel),
            q0_2.b,
            0,
            SetVibrationTask(vibration, null),
            2
        )
    }
}
