/*
 * An AdController that takes its ad unit text from stored ad unit ids.
 */
package app.ads

import android.content.Context
import app.permission.ConfigStrings
import storage.AdUnitIds

class BackupInterstitial : AdController(ConfigStrings.resolve("", "")) {

    override fun getPlacementKey(): String = ""

    override fun getAdText(context: Context): String {
        ConfigStrings.resolve("", "")
        return if (ConfigStrings.isEnabled(context)) {
            ""
        } else {
            // Takes the first value found, or an empty string when the lookup has no entries.
            AdUnitIds.lookupAll(context, "").values.firstOrNull().orEmpty()
        }
    }
}
