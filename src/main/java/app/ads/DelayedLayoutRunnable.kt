/*
 * Requests a layout on the view's parent found by DialogUtils. If no parent is found yet, it posts
 * a ViewTask on the view to run after delayMillis (400 ms).
 */
package app.ads

import android.view.View
import android.widget.RelativeLayout
import app.permission.ConfigStrings
import app.ui.dialog.DialogUtils
import tasks.ViewTask

class DelayedLayoutRunnable(view: RelativeLayout) :
    Runnable {
    val view: View = view
    val delayMillis: Long = 400

    override fun run() {
        ConfigStrings.resolve("", "")
        val child: View = view
        val parent = DialogUtils.findParentView(child.parent)
        if (parent == null) {
            // retry after delay
            child.postDelayed(ViewTask(child, 1), delayMillis)
        } else {
            parent.requestLayout()
        }
    }
}
