package belritec.flashlight.flashalertapp.flashlightapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.ColorPickerView

/** Views of layout/dialog_screen_light_color.xml (the screen light's colour dialog). */
class DialogScreenLightColorBinding(
    val root: View,
    val colorOne: TextView,
    val colorTwo: TextView,
    val colorThree: TextView,
    val colorFour: TextView,
    val colorFive: TextView,
    val colorSix: TextView,
    val colorSeven: TextView,
    val colorEight: TextView,
    val colorPicker: ColorPickerView,
    val luminance: SeekBar,
    val close: ImageView
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogScreenLightColorBinding {
            val root = inflater.inflate(R.layout.dialog_screen_light_color, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View): DialogScreenLightColorBinding = DialogScreenLightColorBinding(
            root,
            root.findViewById<TextView>(R.id.colorOne)!!,
            root.findViewById<TextView>(R.id.colorTwo)!!,
            root.findViewById<TextView>(R.id.colorThree)!!,
            root.findViewById<TextView>(R.id.colorFour)!!,
            root.findViewById<TextView>(R.id.colorFive)!!,
            root.findViewById<TextView>(R.id.colorSix)!!,
            root.findViewById<TextView>(R.id.colorSeven)!!,
            root.findViewById<TextView>(R.id.colorEight)!!,
            root.findViewById<ColorPickerView>(R.id.colorPicker)!!,
            root.findViewById<SeekBar>(R.id.luminance)!!,
            root.findViewById<ImageView>(R.id.close)!!
        )
    }
}
