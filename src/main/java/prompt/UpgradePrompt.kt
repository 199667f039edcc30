package prompt

import android.app.Activity
import prefs.PrefRegistry

private const val SIDE_PROMPT_GAP_MS = 24L * 60 * 60 * 1000

/**
 * Whether the optional-update dialog may show for versionCode now: at most once a day per offered
 * version. Runs off the main thread; [recordUpgradeDialogShown] counts it once it shows.
 */
fun shouldShowUpgradeDialog(activity: Activity, versionCode: String): Boolean {
    val store = PrefRegistry.storeFor(activity)
    val key = "pi_sdst_$versionCode"
    val now = System.currentTimeMillis()
    val last = store.prefs.getLong(key, 0L)
    return last == 0L || now - last >= SIDE_PROMPT_GAP_MS
}

fun recordUpgradeDialogShown(activity: Activity, versionCode: String) {
    PrefRegistry.storeFor(activity).putLong("pi_sdst_$versionCode", System.currentTimeMillis())
}
