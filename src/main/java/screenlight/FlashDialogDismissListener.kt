package screenlight

import android.content.DialogInterface

/** The flash dialog closed: the screen is told, and lets the dialog go. */
class FlashDialogDismissListener : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        ScreenLightInterface.callback?.onDialogDismissed()
        ScreenLightInterface.callback = null
    }
}
