/*
 * Wraps the feedback screen's layout. inflate builds the view tree and hands it to bind, which
 * looks up every required child by id and passes them to the private constructor. A holder
 * therefore exists only once all nine children are found, and the layout's root must be a
 * LinearLayout.
 */
package belritec.flashlight.flashalertapp.flashlightapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import belritec.flashlight.flashalertapp.flashlightapp.R

/** View binding of layout/feedback.xml (written by hand: the views the feedback screen uses). */
class FeedbackBinding private constructor(
    val root: LinearLayout,
    val vTop: View,
    val ivBack: ImageView,
    val nsv: NestedScrollView,
    val contentContainer: LinearLayout,
    val inputView: EditText,
    val chipGroup: ViewGroup,
    val rv: RecyclerView,
    val vTips: TextView,
    val tvSubmit: TextView
) {
    companion object {
        /**
         * Looks up one view by id and throws at once with that id's resource name when it is
         * missing, so a layout change shows up where the holder is built.
         */
        private fun <T : View> need(rootView: View, id: Int): T {
            return rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }

        /**
         * The cast throws ClassCastException if the root is not a LinearLayout. Lookups run in
         * constructor order, and the first missing view stops the rest.
         */
        fun bind(rootView: View): FeedbackBinding {
            return FeedbackBinding(
                rootView as LinearLayout,
                need<View>(rootView, R.id.vTop),
                need<ImageView>(rootView, R.id.ivBack),
                need<NestedScrollView>(rootView, R.id.nsv),
                need<LinearLayout>(rootView, R.id.contentContainer),
                need<EditText>(rootView, R.id.inputView),
                need<ViewGroup>(rootView, R.id.chipGroup),
                need<RecyclerView>(rootView, R.id.rv),
                need<TextView>(rootView, R.id.vTips),
                need<TextView>(rootView, R.id.tvSubmit)
            )
        }

        /**
         * Inflated unattached, then added to the parent by hand only when attachToParent is true
         * and a parent is given.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FeedbackBinding {
            val root = inflater.inflate(R.layout.feedback, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Passes no parent, so the root gets no layout params from a parent and is never attached.
         */
        fun inflate(inflater: LayoutInflater): FeedbackBinding = inflate(inflater, null, false)
    }
}
