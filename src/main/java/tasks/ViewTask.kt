package tasks

import android.view.View
import android.widget.RelativeLayout
import app.ads.DelayedLayoutRunnable

/** A task on a view posted for later; role 1: look again for the ad's list parent to relayout. */
class ViewTask(private val view: View, private val role: Int) : Runnable {
    override fun run() {
        if (role == 1) DelayedLayoutRunnable(view as RelativeLayout).run()
    }
}
