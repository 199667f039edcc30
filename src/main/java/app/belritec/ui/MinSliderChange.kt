package app.belritec.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.alert.AlertType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel.MainViewModel
import app.viewmodel.SetCallOnDurationTask
import app.viewmodel.SetDelayTask
import app.viewmodel.SetLightLevelTask

internal class MinSliderChange(
    private val rangeState: MutableState<Pair<Float, Float>>,
    private val onSettled: Function0<Job>,
    private val viewModel: MainViewModel,
    private val page: AlertType
) : Function1<Float, Unit> {
    override fun invoke(floatValue: Float) {
        val currentRange = rangeState.value
        val clampedValue = floatValue
        val highEnd = currentRange.second
        rangeState.value = Pair(clampedValue, highEnd)
        onSettled.invoke()

        // Store the new lower value for the page and persist it in the background
        when (page.ordinal) {
            0 -> {
                viewModel.brightnessLevel.value = floatValue
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetCallOnDurationTask(floatValue, null))
            }
            1 -> {
                viewModel.delayValue.value = floatValue
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetDelayTask(floatValue, null))
            }
            2 -> {
                viewModel.lightLevel.value = floatValue
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetLightLevelTask(floatValue, null))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
