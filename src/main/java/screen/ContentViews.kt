package screen

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** The root view of an activity's content (the layout set with setContentView). */
object ContentViews {

    fun rootOf(activity: Activity): View {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        return content.getChildAt(0)
    }
}
