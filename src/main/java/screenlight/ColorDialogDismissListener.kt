package screenlight

import android.content.DialogInterface

/** The colour dialog closed: the screen light's buttons come back. */
class ColorDialogDismissListener(private val helper: ColorPickerHelper) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        helper.seekBar = null
        helper.context.fadeContent(true)
    }
}
