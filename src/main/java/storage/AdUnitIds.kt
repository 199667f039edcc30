package storage

import android.content.Context

/**
 * AdMob unit ids per placement key, as the ad-config service hands them out (the first value is
 * used). That service is not reached here, so no key has a unit id unless [served] holds the
 * service's answer.
 */
object AdUnitIds {

    /** The ad-config service's answer (placement key -> unit id); empty: the service is not reached. */
    @JvmField
    var served: Map<String, String> = emptyMap()

    @JvmStatic
    fun lookupAll(context: Context, key: String): Map<String, String> = served.filterKeys { it == key }
}
