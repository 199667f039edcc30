/*
 * Handles a tap on one preset swatch in the screen light's colour dialog: it selects only that
 * swatch, records its index in the shared ColorPickerHelper, hides the gradient picker's selector
 * and passes the colour on.
 */
package screenlight

import android.view.View
import android.widget.TextView
import belritec.flashlight.flashalertapp.flashlightapp.activity.ColorChangeListener
import belritec.flashlight.flashalertapp.flashlightapp.databinding.DialogScreenLightColorBinding

/** A preset swatch was tapped: it becomes the selection and its colour the light's colour. */
class ColorItemClickListener(
    private val helper: ColorPickerHelper,
    private val colorViews: List<TextView>,
    private val binding: DialogScreenLightColorBinding,
    private val listener: ColorChangeListener,
    private val colors: List<Int>,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        colorViews.forEachIndexed { i, view -> view.isSelected = i == index }
        helper.selectedPosition = index
        binding.colorPicker.setSelectorVisible(false)
        // The pair -999 and the index marks a preset choice rather than picker coordinates.
        listener.onColorChanged(colors[index], intArrayOf(-999, index))
    }
}
