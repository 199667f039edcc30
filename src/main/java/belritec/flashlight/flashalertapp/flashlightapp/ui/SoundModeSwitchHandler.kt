package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.MainViewModel
import viewmodel.SetVibrationTask

/**
 * Sound switch handler.
 *
 * Updates the view model state and launches a task that stores the value.
 *
 * @param viewModel MainViewModel instance for state and coroutine scope
 */
class SoundModeSwitchHandler(
    val viewModel: MainViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(normalMode: Boolean) {

        // State is set before the storing task launches, so a failed store leaves the view model
        // already holding the new value.
        viewModel.vibrationOn.value = normalMode

        viewModel.viewModelScope.launch(Dispatchers.IO, block = SetVibrationTask(normalMode, null))
    }
}
