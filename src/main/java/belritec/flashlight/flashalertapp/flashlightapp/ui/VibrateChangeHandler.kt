/*
 * Callback for the vibrate switch. It writes the new value into the view model's silentMode state
 * on the caller's thread, so the UI updates at once. It then saves the value through
 * setVibrateEnabled on the IO dispatcher within viewModelScope.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.lifecycle.viewModelScope
import app.viewmodel.MainViewModel
import app.viewmodel.setVibrateEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VibrateChangeHandler(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.silentMode.value = checked
        viewModel.viewModelScope.launch(Dispatchers.IO) { setVibrateEnabled(checked) }
    }
}
