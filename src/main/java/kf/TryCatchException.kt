package kf

import android.app.Activity

/**
 * Hook run before the main screen's signature check on each route change. Nothing in the code
 * says what it shows, so it does nothing.
 */
object TryCatchException {
    fun showTryCatchException(activity: Activity) {
    }
}
