package click

import android.view.View

/** Click listener helper: runs [action] when [view] is clicked. */
object ClickHelper {

    fun setOnClick(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }
}
