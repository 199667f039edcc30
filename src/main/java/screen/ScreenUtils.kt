package screen

import android.app.Activity

/** Screen measures. */
object ScreenUtils {

    /** Height of the screen in pixels. */
    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels
}
