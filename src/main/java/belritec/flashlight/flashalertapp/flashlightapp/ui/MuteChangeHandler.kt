/*
 * Callback for the mute switch. It writes the new value into the view model's proximityEnabled
 * state on the caller's thread, so the UI updates at once. It then saves the value through
 * setMuteEnabled on the IO dispatcher within viewModelScope.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.lifecycle.viewModelScope
import app.viewmodel.MainViewModel
import app.viewmodel.setMuteEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MuteChangeHandler(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        viewModel.proximityEnabled.value = checked
        viewModel.viewModelScope.launch(Dispatchers.IO) { setMuteEnabled(checked) }
    }
}
