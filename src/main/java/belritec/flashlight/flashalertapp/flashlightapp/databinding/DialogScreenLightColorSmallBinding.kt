/*
 * Inflates the compact colour dialog's layout and wraps only its root view, with no child views
 * looked up.
 */
package belritec.flashlight.flashalertapp.flashlightapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import belritec.flashlight.flashalertapp.flashlightapp.R

/** layout/dialog_screen_light_color_small.xml: the compact colour dialog (inflated, not shown). */
class DialogScreenLightColorSmallBinding(val root: View) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogScreenLightColorSmallBinding {
            // Inflated unattached, so the inflater returns the layout's own root; a null parent
            // simply skips the manual attach on the next line.
            val root = inflater.inflate(R.layout.dialog_screen_light_color_small, parent, false)
            if (attachToParent) parent?.addView(root)
            return DialogScreenLightColorSmallBinding(root)
        }
    }
}
