package app.adunits

import android.content.Context
import app.permission.ConfigStrings
import storage.AdUnitIds

/** AdMob unit id of a native card: the test unit in debug builds, else the ad-config service's. */
object AdTextResolver {
    @JvmStatic
    fun resolve(context: Context, debug: Boolean): String =
        if (debug) ConfigStrings.get("", "") else AdUnitIds.lookupAll(context, "").values.firstOrNull().orEmpty()

    @JvmStatic
    fun resolveSlot(context: Context, debug: Boolean): String = resolve(context, debug)
}
