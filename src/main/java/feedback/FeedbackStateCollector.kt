package feedback

import belritec.flashlight.flashalertapp.flashlightapp.activity.FeedbackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Keeps the feedback screen in step with its view model: a tag chip is shown selected while its choice is
 * on, and the submit button is dimmed while the feedback cannot be sent yet.
 */
class FeedbackStateCollector(
    private val activity: FeedbackActivity,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        scope.launch {
            viewModel.canSubmit.collect { canSubmit ->
                activity.binding.tvSubmit.alpha = if (canSubmit) 1f else 0.5f
            }
        }
        viewModel.checked.collect { checked ->
            val chipGroup = activity.binding.chipGroup
            checked.forEachIndexed { index, on ->
                chipGroup.getChildAt(index)?.isSelected = on
            }
        }
    }
}
