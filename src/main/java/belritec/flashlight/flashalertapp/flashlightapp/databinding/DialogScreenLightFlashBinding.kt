/*
 * Inflates the screen light's flash-rate dialog and gathers its radio group, the seek bar with its
 * two end icons and the close button into one holder. Callers then reach those views without doing
 * their own lookups.
 */
package belritec.flashlight.flashalertapp.flashlightapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.LevelSeekBar

/** Views of layout/dialog_screen_light_flash.xml (the screen light's flash-rate dialog). */
class DialogScreenLightFlashBinding(
    val root: View,
    val numberRadioGroup: RadioGroup,
    val seekStart: ImageView,
    val seekEnd: ImageView,
    val seekbar: LevelSeekBar,
    val close: ImageView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogScreenLightFlashBinding {
            // The root is inflated unattached and added to the parent only when asked and when a
            // parent exists, so the returned root is always the layout's top view.
            val root = inflater.inflate(R.layout.dialog_screen_light_flash, parent, false)
            if (attachToParent) parent?.addView(root)
            // Each lookup is forced non-null, so a layout missing any of these ids fails here with
            // a NullPointerException instead of later, where the view is used.
            return DialogScreenLightFlashBinding(
                root,
                root.findViewById<RadioGroup>(R.id.numberRadioGroup)!!,
                root.findViewById<ImageView>(R.id.seekStart)!!,
                root.findViewById<ImageView>(R.id.seekEnd)!!,
                root.findViewById<LevelSeekBar>(R.id.seekbar)!!,
                root.findViewById<ImageView>(R.id.close)!!
            )
        }
    }
}
