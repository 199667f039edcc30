package statusbar

import android.app.Activity
import android.graphics.Rect

/** Status bar measures. */
object StatusBarUtils {

    /** Height of the status bar in pixels (top of the window's visible frame). */
    fun getStatusBarHeight(activity: Activity): Int {
        val rect = Rect()
        activity.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }
}
