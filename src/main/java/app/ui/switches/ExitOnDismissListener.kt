/*
 * Dialog dismiss handler: when mayExit is false, dismissing the dialog finishes the activity and
 * ends the whole process; when it is true, dismissing does nothing.
 */
package app.ui.switches

import android.app.Activity
import android.content.DialogInterface
import app.permission.ConfigStrings

class ExitOnDismissListener(val mayExit: Boolean, val activity: Activity) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (!mayExit) {
            activity.finish()
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(0)
            throw RuntimeException(ConfigStrings.decode("", ""))
        }
    }
}
