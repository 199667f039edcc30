/*
 * Marks the chosen flash-rate option in the dialog; option taps and the rate bar both call it.
 */
package screenlight

import android.graphics.Typeface
import belritec.flashlight.flashalertapp.flashlightapp.databinding.DialogScreenLightFlashBinding
import belritec.flashlight.flashalertapp.flashlightapp.ui.view.CustomRadioButton

/** Checks the flash-rate option at [level] (in bold) and unchecks the others. */
internal object FlashLevels {

    fun check(binding: DialogScreenLightFlashBinding, level: Int) {
        val group = binding.numberRadioGroup
        for (i in 0 until group.childCount) {
            // Children that are not CustomRadioButton are skipped but still counted, so level is a
            // child position.
            val option = group.getChildAt(i) as? CustomRadioButton ?: continue
            option.isChecked = i == level
            option.setTypeface(null, if (i == level) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
