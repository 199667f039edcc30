/*
 * Writes the activity's current ad info to the debug log under the tag ad_log.
 */
package app.belritec.ui

import android.app.Activity
import android.util.Log
import app.advertising.AdInfo

suspend fun DebugAdLogJob(activity: Activity) {
    Log.d(
        "ad_log",
        AdInfo.get(activity).value.toString()
    )
}
