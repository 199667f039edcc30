package support

import android.app.Activity
import android.content.DialogInterface

/** The low-storage message was closed: the app cannot go on, so the activity ends unless told to stay. */
class LowStorageDismissListener(private val stay: Boolean, private val activity: Activity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!stay) activity.finish()
    }
}
