package helper

import android.app.Activity

/** Hook run before the feedback screen is opened; nothing in the code says more, so it does nothing. */
object ActivityHelper {
    fun prepare(activity: Activity) {
    }
}
