package data

import android.app.Activity
import android.os.Build

/** Whether the screen has a display cutout (read from the activity's window). */
object ScreenInfo {
    var hasCutout: Boolean = false

    fun init(activity: Activity) {
        hasCutout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            activity.window.decorView.rootWindowInsets?.displayCutout != null
    }
}
