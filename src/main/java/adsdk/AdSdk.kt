package adsdk

import android.app.Activity
import ads.AdInitializer

/** The ad SDK start of the splash: its config (the config server is not called) and the Mobile Ads start ([AdInitializer]). */
object AdSdk {
    class Config {
        var configUrl: String = ""
        var configInterval: Int = 0
    }

    var debug: Boolean = false
    var config: Config? = null

    fun init(activity: Activity, config: Config) {
        this.config = config
        AdInitializer.initialize(activity)
    }
}
