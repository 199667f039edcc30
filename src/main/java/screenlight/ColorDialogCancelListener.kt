package screenlight

import android.content.DialogInterface
import belritec.flashlight.flashalertapp.flashlightapp.activity.ColorChangeListener

/** The colour dialog was cancelled (back or outside): the brightness on its bar stays. */
class ColorDialogCancelListener(
    private val helper: ColorPickerHelper,
    private val listener: ColorChangeListener
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        helper.seekBar?.let { listener.onBrightnessChanged(it.progress) }
    }
}
