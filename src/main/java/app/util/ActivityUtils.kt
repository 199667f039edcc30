package app.util

import android.app.Activity

/** Activity stack helper of the uninstall confirm step. */
object ActivityUtils {
    /** Ends [activity]; the activity below it in the task (the one that started it) comes back. */
    @JvmStatic
    fun finishActivityAndStartPrevious(activity: Activity) {
        activity.finish()
    }
}
