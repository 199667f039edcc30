package belritec.flashlight.flashalertapp.flashlightapp.ui

import b.b_2
import ui.e_2
import ui.q0_2
import app.viewmodel.MainViewModel
import app.viewmodel.SetMuteModeTask

/**
 * Keep-awake toggle handler.
 *
 * Updates the view model state and launches a task that stores the value.
 *
 * @param viewModel MainViewModel instance for state and coroutine scope
 */
class VFlagToggleHandler(
    val viewModel: MainViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(nearestMute: Boolean) {

        // One value feeds both keepAwake and SetMuteModeTask; change both together. The state is
        // set before the task launches.
        viewModel.keepAwake.k(nearestMute)

        e_2.b(
            b_2.p(viewModel),
            q0_2.b,
            0,
            SetMuteModeTask(nearestMute, null),
            2
        )
    }
}
