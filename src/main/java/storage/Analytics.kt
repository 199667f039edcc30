package storage

import android.content.Context

/**
 * AdMob unit ids per placement key, as the ad-config service hands them out (the first value is
 * used). That service is not reached here, so no key has a unit id.
 */
object Analytics {

    @JvmStatic
    fun lookupAll(context: Context, key: String): Map<String, String> = emptyMap()
}
