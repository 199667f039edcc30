/*
 * Single shared slot for the activity that ActivityTracker last created or resumed.
 */
package app.ads

import android.annotation.SuppressLint
import android.app.Activity

@SuppressLint("StaticFieldLeak")
object CurrentActivityHolder {
    var current: Activity? = null
}
