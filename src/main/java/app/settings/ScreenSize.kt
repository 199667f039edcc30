package app.settings

import android.content.res.Resources
import app.permission.ConfigStrings
import kotlin.math.max
import kotlin.math.min

/**
 * Captures the display dimensions once at startup.
 */
object ScreenSize {
    private val shortSide = ConfigStrings.decode("", "")
    private val longSide = ConfigStrings.decode("", "")
    var enabled = false

    val smallerSide: Int
    val largerSide: Int

    init {
        val w = Resources.getSystem().displayMetrics.widthPixels
        val h = Resources.getSystem().displayMetrics.heightPixels
        smallerSide = min(w, h)
        largerSide = max(w, h)
    }
}
