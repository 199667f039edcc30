package app.belritec.ui

import app.alert.AlertType
import app.viewmodel.MainViewModel
import app.viewmodel.SetCallOnDurationTask
import app.viewmodel.SetDelayTask
import app.viewmodel.SetLightLevelTask

internal class MinSliderChange(
    private val rangeState: b1.g1_2<Pair<Float, Float>>,
    private val onSettled: Function0<ui.k1_2>,
    private val viewModel: MainViewModel,
    private val page: AlertType
) : Function1<Float, Unit> {
    override fun invoke(floatValue: Float) {
        val currentRange = rangeState.getValue()
        val clampedValue = floatValue
        val highEnd = currentRange.second
        rangeState.setValue(Pair(clampedValue, highEnd))
        onSettled.invoke()

        // Store the new lower value for the page and persist it in the background
        when (page.ordinal) {
            0 -> {
                viewModel.brightnessLevel.k(floatValue)
                ui.CoroutineLaunch.launch(
                    b.b_2.p(viewModel),
                    ui.q0_2.b,
                    0,
                    SetCallOnDurationTask(floatValue, null),
                    2
                )
            }
            1 -> {
                viewModel.delayValue.k(floatValue)
                ui.CoroutineLaunch.launch(
                    b.b_2.p(viewModel),
                    ui.q0_2.b,
                    0,
                    SetDelayTask(floatValue, null),
                    2
                )
            }
            2 -> {
                viewModel.lightLevel.k(floatValue)
                ui.CoroutineLaunch.launch(
                    b.b_2.p(viewModel),
                    ui.q0_2.b,
                    0,
                    SetLightLevelTask(floatValue, null),
                    2
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
