package app.belritec.ui

import app.alert.AlertType
import app.viewmodel.MainViewModel
import app.viewmodel.SetCallOffDurationTask
import app.viewmodel.SetFlashRateTask
import app.viewmodel.SetIntervalTask
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

/** 滑块 max 端拖动。 */
internal class MaxSliderChange(
    private val rangeState: MutableState<Pair<Float, Float>>,
    private val onSettled: Function0<ui.k1_2>,
    private val viewModel: MainViewModel,
    private val page: AlertType
) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        val min = rangeState.value.first
        rangeState.value = Pair(min, value)
        onSettled.invoke()
        when (page.ordinal) {
            0 -> {
                viewModel.sensitivity.setValue(value)
                ui.CoroutineLaunch.launch(viewModel.viewModelScope, ui.q0_2.b, 0, SetCallOffDurationTask(value, null), 2)
            }
            1 -> {
                viewModel.intervalValue.setValue(value)
                ui.CoroutineLaunch.launch(viewModel.viewModelScope, ui.q0_2.b, 0, SetIntervalTask(value, null), 2)
            }
            2 -> {
                viewModel.flashRate.setValue(value)
                ui.CoroutineLaunch.launch(viewModel.viewModelScope, ui.q0_2.b, 0, SetFlashRateTask(value, null), 2)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
