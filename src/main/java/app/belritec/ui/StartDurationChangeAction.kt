/*
 * Starts the debounced duration check. Each invoke launches a coroutine in the given scope that
 * runs DurationChangeCoroutine. That coroutine cancels the check tracked in jobState and schedules
 * a new one.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel.MainViewModel
import app.alert.AlertType

/**
 * 启动延迟判定：数值停止变化1秒后，按当前时长调用预览
 */
class StartDurationChangeAction(
    private val scope: CoroutineScope,
    private val jobState: MutableState<Job?>,
    private val enabledState: MutableState<Boolean>,
    private val durationState: MutableState<Pair<Float, Float>>,
    private val startValueState: State<Float>,
    private val endValueState: State<Float>,
    private val viewModel: MainViewModel,
    private val activity: Activity,
    private val feature: AlertType
): () -> Job {
    override operator fun invoke(): Job {
        val coroutineAction = DurationChangeCoroutine(
            jobState, enabledState,
            durationState, startValueState, endValueState,
            viewModel, activity, feature
        )
        // The returned Job is the outer launcher. The delayed check is its child and is the Job
        // stored in jobState, so cancelling the returned Job also cancels that check.
        return scope.launch {
            coroutineAction.invokeSuspend(this)
        }
    }
}
