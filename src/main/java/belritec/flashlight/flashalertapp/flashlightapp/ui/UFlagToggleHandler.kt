package belritec.flashlight.flashalertapp.flashlightapp.ui

import b.b_2
import ui.e_2
import ui.q0_2
import app.viewmodel.MainViewModel
import viewmodel.SetNotifyTask

/**
 * Notification toggle handler.
 *
 * Updates the view model state and launches a task that stores the value.
 *
 * @param viewModel MainViewModel instance for state and coroutine scope
 */
class UFlagToggleHandler(
    val viewModel: MainViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(notify: Boolean) {

        // Each call launches its own SetNotifyTask with the value captured now; the view model
        // state is set first.
        viewModel.notifyEnabled.k(notify)

        e_2.b(
            b_2.p(viewModel),
            q0_2.b,
            0,
            SetNotifyTask(notify, null),
            2
        )
    }
}
