package storage

import android.content.Context

/**
 * AdMob unit ids per placement key, as the ad-config service hands them out (the first value is
 * used). That service is not reached here: every key gets AdMob's published test unit, which shows
 * no real ad and counts nothing.
 */
object Analytics {

    private const val TEST_UNIT = "ca-app-pub-3940256099942544/1033173712"

    @JvmStatic
    fun lookupAll(context: Context, key: String): Map<String, String> = mapOf(key to TEST_UNIT)
}
