package feedback

import android.view.View
import belritec.flashlight.flashalertapp.flashlightapp.activity.FeedbackActivity

/** Click on a tag chip: turns that tag's choice on or off. */
class TagClickListener(private val activity: FeedbackActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val index = activity.binding.chipGroup.indexOfChild(view)
        val viewModel = activity.viewModel
        val checked = viewModel._checked.value.toMutableList()
        if (index in checked.indices) {
            checked[index] = !checked[index]
            viewModel._checked.value = checked
        }
    }
}
