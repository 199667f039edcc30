package screenlight

import android.widget.TextView
import belritec.flashlight.flashalertapp.flashlightapp.activity.ColorChangeListener
import belritec.flashlight.flashalertapp.flashlightapp.databinding.DialogScreenLightColorBinding
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.ColorPickerView

/** A colour was picked on the gradient: no swatch stays selected, and the colour becomes the light's colour. */
class PickerColorSelectedListener(
    private val helper: ColorPickerHelper,
    private val colorViews: List<TextView>,
    private val binding: DialogScreenLightColorBinding,
    private val listener: ColorChangeListener
) : ColorPickerView.ColorSelectedListener {

    override fun onColorSelected(color: Int, x: Int, y: Int) {
        colorViews.forEach { it.isSelected = false }
        helper.selectedPosition = -1
        binding.colorPicker.setSelectorVisible(true)
        listener.onColorChanged(color, intArrayOf(x, y))
    }
}
