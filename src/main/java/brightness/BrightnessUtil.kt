package brightness

import android.app.Activity

/** Sets the brightness of an activity's window (0..255, as the system setting counts it). */
object BrightnessUtil {

    fun setBrightness(activity: Activity, brightness: Int) {
        val window = activity.window ?: return
        val attributes = window.attributes
        attributes.screenBrightness = brightness.coerceIn(1, 255) / 255f
        window.attributes = attributes
    }
}
