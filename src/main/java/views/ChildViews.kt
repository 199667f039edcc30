package views

import android.view.View

/** Finds the view with the given id under (or at) [view], or null. */
object ChildViews {

    fun find(id: Int, view: View): View? = view.findViewById(id)
}
