/*
 * Reacts to a flash on/off report by reading the current SOS, fade and color levels from the view
 * model and passing them with the flag to MainViewModel.loadAd, whose callback turns the flash
 * back on.
 */
package app.viewmodel

import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Flash state callback used by MainViewModel.initMainTestFlash. */
class FlashStateObserver(
    private val viewModel: MainViewModel,
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(flashEnabled: Boolean) {
        // All three LiveData values must already be set, because each !! throws
        // NullPointerException on null.
        val sosState = viewModel.sosEnabled.value!!
        val backLightValue = viewModel.fadeLevel.value!!
        val frontLightValue = viewModel.colorLevel.value!!
        
        viewModel.loadAd(
            activity,
            flashEnabled,
            sosState,
            backLightValue,
            frontLightValue,
            {
                // toggleFlash runs on Dispatchers.Main inside viewModelScope, so it is cancelled
                // along with the view model.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.toggleFlash(activity, true)
                }
            }
        )
    }
}
