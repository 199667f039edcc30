package ads

import android.app.Activity
import com.google.android.gms.ads.MobileAds

/** Starts the Mobile Ads SDK before the first load; later calls do nothing. */
object AdInitializer {
    @Volatile
    var initialized: Boolean = false

    fun initialize(activity: Activity) {
        if (initialized) return
        initialized = true
        MobileAds.initialize(activity.applicationContext)
    }
}
