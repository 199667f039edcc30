/*
 * Debounces duration edits. Each call cancels the previous check job and waits for it to end, then
 * launches a new check. That check sleeps one second and previews the flash only if the alert is
 * still enabled and the stored duration pair still equals the current start and end values.
 * jobState is shared with StartDurationChangeAction, so a new call replaces the pending check, and
 * only an edit followed by a second of quiet reaches the preview.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.viewmodel.MainViewModel
import app.alert.AlertType

class DurationChangeCoroutine(
    private val jobState: MutableState<Job?>,
    private val enabledState: MutableState<Boolean>,
    private val durationState: MutableState<Pair<Float, Float>>,
    private val startValueState: State<Float>,
    private val endValueState: State<Float>,
    private val viewModel: MainViewModel,
    private val activity: Activity,
    private val feature: AlertType
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // 先取消上一次的判定
        jobState.value?.cancelAndJoin()
        // 在协程中启动延迟判定
        val job = scope.launch {
            DurationChangeCheckJob(enabledState, durationState, startValueState, endValueState, viewModel, activity, feature).invokeSuspend()
        }
        jobState.value = job
        jobState.value?.start()
    }

    class DurationChangeCheckJob(
        private val enabledState: MutableState<Boolean>,
        private val durationState: MutableState<Pair<Float, Float>>,
        private val startValueState: State<Float>,
        private val endValueState: State<Float>,
        private val viewModel: MainViewModel,
        private val activity: Activity,
        private val feature: AlertType
    ) {
        suspend fun invokeSuspend() {
            delay(1000)
            // For example, with a pair of (2.0, 5.0), a start of 2.0 and an end of 5.0, the
            // preview runs. If the end reads 6.0 after the delay, the check fails and nothing is
            // previewed.
            if (enabledState.value && durationState.value.first == startValueState.value && durationState.value.second == endValueState.value) {
                viewModel.previewFlash(activity, true, feature.brightness, feature.speed)
            }
        }
    }
}
