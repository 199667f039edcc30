package screenlight

import android.content.DialogInterface
import belritec.flashlight.flashalertapp.flashlightapp.activity.FlashLevelListener

/** The flash dialog was cancelled: the level last chosen stays in effect. */
class FlashDialogCancelListener(private val listener: FlashLevelListener) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        listener.onLevelChanged(ScreenLightInterface.selectedLevel)
    }
}
