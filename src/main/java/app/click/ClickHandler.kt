package app.click

import android.app.Activity

/**
 * Hook run on every bottom-bar tab tap before the page changes. Nothing in the code says what
 * it does beyond being called, so it does nothing.
 */
object ClickHandler {
    fun onClick(activity: Activity) {
    }
}
