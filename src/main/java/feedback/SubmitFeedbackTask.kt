/*
 * Builds the feedback mail in the coroutine it is launched in: it reads the chosen tags and
 * pictures from the view model, suspends in the mail sender until the chooser has been started,
 * and then closes the screen.
 */
package feedback

import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.FeedbackActivity
import feedback.ui.AppHolder
import feedback.ui.FeedbackUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sends the feedback: the chosen tags and [text] as the mail body, the pictures as attachments, the zipped
 * log added by [FeedbackUtils.sendFeedBackWithLogFile], to [AppHolder.email]; then the screen closes.
 */
class SubmitFeedbackTask(
    private val activity: FeedbackActivity,
    private val text: String,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        // Tag positions line up with activity.tagIds, so checked [true, false, true] yields the
        // first and third tag strings.
        val tags = viewModel.checked.value.mapIndexedNotNull { index, checked ->
            if (checked) activity.getString(activity.tagIds[index]) else null
        }
        // The tags lead the body, as in A, C followed by a blank line and then the text; with no
        // tag chosen, the text stands alone.
        val description = if (tags.isEmpty()) text else tags.joinToString(", ") + "\n\n" + text
        val pictures = ArrayList<Any>()
        viewModel.images.value.forEach { item ->
            val file = item.file
            // Only type-0 items whose file still exists are attached, and all other items are
            // skipped.
            if (item.type == 0 && file != null && file.exists()) {
                pictures.add(file)
            }
        }
        FeedbackUtils.sendFeedBackWithLogFile(
            activity,
            activity.getString(R.string.app_name),
            description,
            AppHolder.email,
            pictures,
            true,
            false
        )
        // finish runs after the sender returns, which is once the chooser has been launched or has
        // failed.
        activity.finish()
    }
}
