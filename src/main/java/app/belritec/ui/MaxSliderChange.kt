/*
 * Handles a drag on the upper thumb of a two-thumb range slider. It keeps the lower value, stores
 * the new upper one in rangeState, calls onSettled, then writes the value into the viewModel field
 * for the current alert type and persists it with a background task on Dispatchers.IO in
 * viewModelScope.
 */
package app.belritec.ui

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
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
    private val onSettled: Function0<Job>,
    private val viewModel: MainViewModel,
    private val page: AlertType
) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        val min = rangeState.value.first
        // Only the upper end changes; for a range (0.2, 0.8) and a drag to 0.6 the state becomes
        // (0.2, 0.6).
        rangeState.value = Pair(min, value)
        // onSettled runs before the viewModel update, and the Job it returns is not kept.
        onSettled.invoke()
        // Each alert type ordinal maps to one viewModel field and one matching persist task; an
        // ordinal above 2 throws.
        when (page.ordinal) {
            0 -> {
                viewModel.sensitivity.setValue(value)
                // The write runs on the IO dispatcher in viewModelScope, so it is cancelled with
                // the viewModel and never blocks the slider.
                ui.CoroutineLaunch.launch(viewModel.viewModelScope, Dispatchers.IO, 0, SetCallOffDurationTask(value, null), 2)
            }
            1 -> {
                viewModel.intervalValue.setValue(value)
                ui.CoroutineLaunch.launch(viewModel.viewModelScope, Dispatchers.IO, 0, SetIntervalTask(value, null), 2)
            }
            2 -> {
                viewModel.flashRate.setValue(value)
                ui.CoroutineLaunch.launch(viewModel.viewModelScope, Dispatchers.IO, 0, SetFlashRateTask(value, null), 2)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
