/*
 * Sizes the flash-rate bar once laid out, so that it spans the first option to the last.
 */
package screenlight

import android.view.ViewTreeObserver
import belritec.flashlight.flashalertapp.flashlightapp.activity.ScreenLightActivity
import belritec.flashlight.flashalertapp.flashlightapp.databinding.DialogScreenLightFlashBinding

/** Once the options are laid out, the flash-rate bar spans them (first option to last). */
class FlashSeekLayoutListener(
    private val activity: ScreenLightActivity,
    private val binding: DialogScreenLightFlashBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val group = binding.numberRadioGroup
        // Removed first, so it runs only once.
        group.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (activity.isFinishing || group.childCount == 0) return
        val first = group.getChildAt(0)
        val params = binding.seekbar.layoutParams ?: return
        // With equal option widths, group width minus one option is the distance between the first
        // and last centres, e.g. 600 - 60 = 540 px, plus the bar's padding.
        params.width = group.width - first.width + binding.seekbar.paddingLeft + binding.seekbar.paddingRight
        binding.seekbar.layoutParams = params
    }
}
