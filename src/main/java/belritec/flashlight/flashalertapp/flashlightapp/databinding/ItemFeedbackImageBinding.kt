/*
 * Holds one tile of the feedback image list: a FrameLayout root, the picture, a border view and a
 * delete icon. It follows the same path as the feedback screen holder: inflate builds the tile,
 * and bind finds each child by id, failing fast on a missing one.
 */
package belritec.flashlight.flashalertapp.flashlightapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import belritec.flashlight.flashalertapp.flashlightapp.R

/** View binding of layout/item_feedback_image.xml (written by hand): one picture or the add tile. */
class ItemFeedbackImageBinding private constructor(
    val root: FrameLayout,
    val image: ImageView,
    val border: View,
    val delete: ImageView
) {
    companion object {
        /**
         * Throws NullPointerException with the id's resource name when the view is absent, so a
         * holder is never built with a missing child.
         */
        private fun <T : View> need(rootView: View, id: Int): T {
            return rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }

        /**
         * The root is cast to FrameLayout, so any other root type throws here.
         */
        fun bind(rootView: View): ItemFeedbackImageBinding {
            return ItemFeedbackImageBinding(
                rootView as FrameLayout,
                need<ImageView>(rootView, R.id.image),
                need<View>(rootView, R.id.border),
                need<ImageView>(rootView, R.id.delete)
            )
        }

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFeedbackImageBinding {
            val root = inflater.inflate(R.layout.item_feedback_image, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Inflates with no parent and never attaches.
         */
        fun inflate(inflater: LayoutInflater): ItemFeedbackImageBinding = inflate(inflater, null, false)
    }
}
