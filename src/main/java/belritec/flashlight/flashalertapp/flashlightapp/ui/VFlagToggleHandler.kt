package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
        viewModel.keepAwake.value = nearestMute

        viewModel.viewModelScope.launch(Dispatchers.IO, block = SetMuteModeTask(nearestMute, null))
    }
}
