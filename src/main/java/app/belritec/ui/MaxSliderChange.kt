package app.belritec.ui

import app.alert.AlertType
import app.viewmodel.MainViewModel
import app.viewmodel.SetCallOffDurationTask
import app.viewmodel.SetFlashRateTask
import app.viewmodel.SetIntervalTask

/** 滑块 max 端拖动。 */
internal class MaxSliderChange(
    private val rangeState: b1.g1_2<Pair<Float, Float>>,
    private val onSettled: Function0<ui.k1_2>,
    private val viewModel: MainViewModel,
    private val page: AlertType
) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        val min = rangeState.getValue().first
        rangeState.setValue(Pair(min, value))
        onSettled.invoke()
        when (page.ordinal) {
            0 -> {
                viewModel.sensitivity.k(value)
                ui.CoroutineLaunch.launch(b.b_2.p(viewModel), ui.q0_2.b, 0, SetCallOffDurationTask(value, null), 2)
            }
            1 -> {
                viewModel.intervalValue.k(value)
                ui.CoroutineLaunch.launch(b.b_2.p(viewModel), ui.q0_2.b, 0, SetIntervalTask(value, null), 2)
            }
            2 -> {
                viewModel.flashRate.k(value)
                ui.CoroutineLaunch.launch(b.b_2.p(viewModel), ui.q0_2.b, 0, SetFlashRateTask(value, null), 2)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
