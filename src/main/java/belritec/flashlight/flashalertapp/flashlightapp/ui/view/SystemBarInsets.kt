package belritec.flashlight.flashalertapp.flashlightapp.ui.view

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a view clear of the status bar once the window draws edge to edge: a spacer view ([asHeight] true)
 * takes the status bar's height; any other view gets it as top padding.
 */
object SystemBarInsets {

    fun fitStatusBar(view: View, asHeight: Boolean) {
        val paddingTop = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            if (asHeight) {
                val params = v.layoutParams
                if (params != null && params.height != top) {
                    params.height = top
                    v.layoutParams = params
                }
            } else {
                v.setPadding(v.paddingLeft, paddingTop + top, v.paddingRight, v.paddingBottom)
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
