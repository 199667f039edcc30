package utils

import android.app.Activity
import app.identity.AppContextHolder

/** Keeps the application for the app's helpers ([AppContextHolder]). */
object AppUtils {
    fun init(activity: Activity) {
        AppContextHolder.application = activity.application
    }
}
