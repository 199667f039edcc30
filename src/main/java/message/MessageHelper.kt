package message

import android.app.Activity
import android.widget.Toast

/** Short messages shown over a screen. */
object MessageHelper {
    /** Shows [message] over [activity]. */
    @Suppress("UNUSED_PARAMETER")
    fun show(message: String, activity: Activity, cancelable: Boolean, type: Int) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
