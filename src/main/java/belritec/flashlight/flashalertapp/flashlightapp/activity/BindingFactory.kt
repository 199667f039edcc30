/*
 * Builds a FeedbackBinding for an activity by finding its android.R.id.content frame and binding
 * that frame's only child, so the activity's layout must already be inflated when this function
 * object is invoked.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import belritec.flashlight.flashalertapp.flashlightapp.databinding.FeedbackBinding

object BindingFactory : (ComponentActivity) -> FeedbackBinding {
    override fun invoke(activity: ComponentActivity): FeedbackBinding {
        val contentView = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content)) {
            "Activity has no content view"
        }
        val childCount = contentView.childCount
        // Exactly one child is accepted; zero children or two or more fail with
        // IllegalStateException through error().
        val rootView = when {
            childCount == 0 -> error("Content view has no children. Provide root view explicitly")
            childCount != 1 -> error("More than one child view found in Activity content view")
            else -> contentView.getChildAt(0)
        }

        return FeedbackBinding.bind(rootView)
    }
}
