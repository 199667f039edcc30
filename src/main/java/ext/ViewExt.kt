package ext

import android.view.View

/** Sets [action] as the view's click listener. */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
