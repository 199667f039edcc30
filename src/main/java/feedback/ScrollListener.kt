/*
 * Attached to the feedback screen's picture list, it hides the soft keyboard as soon as the user
 * starts dragging the list.
 */
package feedback

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import belritec.flashlight.flashalertapp.flashlightapp.activity.FeedbackActivity

/** Dragging the picture list closes the keyboard of the feedback text. */
class ScrollListener(private val activity: FeedbackActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only the start of a drag triggers this; settling after a fling does not.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val input = activity.binding.inputView
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // The input view's window token picks which window's keyboard to hide, and a missing
            // service is skipped.
            manager?.hideSoftInputFromWindow(input.windowToken, 0)
        }
    }
}
