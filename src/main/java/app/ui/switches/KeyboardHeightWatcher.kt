/*
 * Holds the activity, the listener to notify and the last visible-frame bottom; -100 means nothing
 * has been measured yet.
 */
package app.ui.switches

import android.app.Activity

class KeyboardHeightWatcher(val activity: Activity) {
    interface KeyboardListener {
        fun onKeyboardShown(top: Int, diff: Int)
        fun onKeyboardHidden()
    }

    var listener: KeyboardListener? = null
    var lastBottom = -100
    val layoutListener = KeyboardLayoutListener(this)
}
