package screenlight

import android.widget.SeekBar
import belritec.flashlight.flashalertapp.flashlightapp.activity.PickerMode
import belritec.flashlight.flashalertapp.flashlightapp.activity.ScreenLightActivity

/** State of the screen light's colour dialog while it is open. */
class ColorPickerHelper(val context: ScreenLightActivity) {
    var mMode: PickerMode = PickerMode.COLOR

    /** Index of the selected preset swatch; -1 when the colour came from the picker. */
    var selectedPosition: Int = -1

    /** The dialog's brightness bar. */
    var seekBar: SeekBar? = null
}
