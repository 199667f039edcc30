/*
 * Handles a drag on the lower thumb of a two-thumb range slider, the counterpart of
 * MaxSliderChange. It replaces the first element of rangeState with the new value, calls
 * onSettled, then stores the value in the viewModel field chosen by the alert type's ordinal and
 * persists it with a background task. Because state is written before the viewModel, the slider
 * redraws from rangeState first.
 */
package app.belritec.ui

import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import app.alert.AlertType
import app.viewmodel.MainViewModel
import app.viewmodel.SetCallOnDurationTask
import app.viewmodel.SetDelayTask
import app.viewmodel.SetLightLevelTask
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

/**
 * Implements Function1<Float, Unit>, so an instance is passed directly as a slider's value-change
 * callback.
 */
internal class MinSliderChange(
    private val rangeState: MutableState<Pair<Float, Float>>,
    private val onSettled: Function0<Job>,
    private val viewModel: MainViewModel,
    private val page: AlertType
) : Function1<Float, Unit> {
    override fun invoke(floatValue: Float) {
        val currentRange = rangeState.value
        // The value is used unchanged, with no clamping against the upper end.
        val clampedValue = floatValue
        val highEnd = currentRange.second
        // Keeps the upper end; for a range (0.2, 0.8) and a drag to 0.3 the state becomes (0.3,
        // 0.8).
        rangeState.value = Pair(clampedValue, highEnd)
        // Called on every change, before the viewModel and persistence steps.
        onSettled.invoke()

        // Store the new lower value for the page and persist it in the background
        when (page.ordinal) {
            0 -> {
                // Ordinal 0 stores the lower value in brightnessLevel and persists it with
                // SetCallOnDurationTask.
                viewModel.brightnessLevel.setValue(floatValue)
                // The launch runs the task on Dispatchers.IO inside viewModelScope, so it stops
                // when the viewModel is cleared.
                ui.CoroutineLaunch.launch(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    0,
                    SetCallOnDurationTask(floatValue, null),
                    2
                )
            }
            1 -> {
                // Ordinal 1 stores the lower value in delayValue and persists it with
                // SetDelayTask.
                viewModel.delayValue.setValue(floatValue)
                ui.CoroutineLaunch.launch(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    0,
                    SetDelayTask(floatValue, null),
                    2
                )
            }
            2 -> {
                // Ordinal 2 stores the lower value in lightLevel and persists it with
                // SetLightLevelTask; any higher ordinal throws NoWhenBranchMatchedException.
                viewModel.lightLevel.setValue(floatValue)
                ui.CoroutineLaunch.launch(
                    viewModel.viewModelScope,
                    Dispatchers.IO,
                    0,
                    SetLightLevelTask(floatValue, null),
                    2
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
