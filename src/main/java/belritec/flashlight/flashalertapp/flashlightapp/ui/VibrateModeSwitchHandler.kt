package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.MainViewModel
import viewmodel.SetNotifyTask

/**
 * Vibrate switch handler.
 *
 * Updates the view model state and launches a task that stores the value.
 *
 * @param viewModel MainViewModel instance for state and coroutine scope
 */
class VibrateModeSwitchHandler(
    val viewModel: MainViewModel
) : Function1<Boolean, Unit> {

    override fun invoke(notify: Boolean) {

        // Each call launches its own SetNotifyTask with the value captured now; the view model
        // state is set first.
        viewModel.notifyEnabled.value = notify

        viewModel.viewModelScope.launch(Dispatchers.IO, block = SetNotifyTask(notify, null))
    }
}
