/*
 * Forwards each change of the brightness bar to the screen and keeps the bar in ColorPickerHelper.
 */
package screenlight

import android.widget.SeekBar
import belritec.flashlight.flashalertapp.flashlightapp.activity.ColorChangeListener

/** The colour dialog's brightness bar sets the screen brightness. */
class LuminanceChangeListener(
    private val helper: ColorPickerHelper,
    private val listener: ColorChangeListener
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Kept so ColorDialogCancelListener can resend its progress on cancel; dismiss clears it.
        helper.seekBar = seekBar
        listener.onBrightnessChanged(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
