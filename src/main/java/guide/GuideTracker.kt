package guide

import android.content.Context

/** Progress of the guide screen while it is open: a listener told of each step, and the steps seen. */
object GuideTracker {

    var listener: ((String) -> Unit)? = null

    /** Forgets the steps seen (the guide screen is closing). */
    fun clear(context: Context) {
        context.getSharedPreferences("GuideTracker", Context.MODE_PRIVATE).edit().clear().apply()
    }
}
