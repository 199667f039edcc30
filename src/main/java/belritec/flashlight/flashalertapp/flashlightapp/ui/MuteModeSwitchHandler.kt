package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.MainViewModel
import app.viewmodel.SetMuteModeTask

/**
 * Mute switch handler.
 *
 * Updates the view model state and launches a task that stores the value.
 *
 * @param viewModel MainViewModel instance for state and coroutine scope
 */
class MuteModeSwitchHandler(
    val viewModel: MainViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(muteMode: Boolean) {

        // One value feeds both keepAwake and SetMuteModeTask; change both together. The state is
        // set before the task launches.
        viewModel.keepAwake.value = muteMode

        viewModel.viewModelScope.launch(Dispatchers.IO, block = SetMuteModeTask(muteMode, null))
    }
}
