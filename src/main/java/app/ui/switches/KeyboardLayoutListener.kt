/*
 * On each global layout, compares the bottom of the window's visible frame with the last stored
 * one. A drop of more than a quarter of the screen height reports the keyboard as shown, and any
 * other change reports it as hidden. The first measurement is only stored.
 */
package app.ui.switches

import android.graphics.Rect
import android.view.ViewTreeObserver
import screen.ScreenUtils
import statusbar.StatusBarUtils

class KeyboardLayoutListener(val manager: KeyboardHeightWatcher) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val manager = manager
        val rect = Rect()
        val activity = manager.activity

        val decorView = activity.window?.decorView
        decorView?.getWindowVisibleDisplayFrame(rect)

        val bottom = rect.bottom
        if (bottom != manager.lastBottom) {
            if (manager.lastBottom != -100) {
                // For example, on a 2000 px screen a drop from 2000 to 1200 gives 800 > 500, so
                // the keyboard is shown with top 1200 minus the status bar height.
                val diff = manager.lastBottom - bottom
                if (diff > ScreenUtils.getScreenHeight(activity) / 4) {
                    manager.listener?.onKeyboardShown(bottom - StatusBarUtils.getStatusBarHeight(activity), diff)
                } else {
                    manager.listener?.onKeyboardHidden()
                }
            }
            manager.lastBottom = bottom
        }
    }
}
