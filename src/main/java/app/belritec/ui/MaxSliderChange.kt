package app.belritec.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.alert.AlertType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel.MainViewModel
import app.viewmodel.SetCallOffDurationTask
import app.viewmodel.SetFlashRateTask
import app.viewmodel.SetIntervalTask

/** 滑块 max 端拖动。 */
internal class MaxSliderChange(
    private val rangeState: MutableState<Pair<Float, Float>>,
    private val onSettled: Function0<Job>,
    private val viewModel: MainViewModel,
    private val page: AlertType
) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        val min = rangeState.value.first
        rangeState.value = Pair(min, value)
        onSettled.invoke()
        when (page.ordinal) {
            0 -> {
                viewModel.sensitivity.value = value
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetCallOffDurationTask(value, null))
            }
            1 -> {
                viewModel.intervalValue.value = value
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetIntervalTask(value, null))
            }
            2 -> {
                viewModel.flashRate.value = value
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetFlashRateTask(value, null))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
