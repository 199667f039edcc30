package adsettings

import adrequest.RequestSettings

/**
 * Holds the ad request settings; writes are made under [lock].
 */
class AdsSettingsStore private constructor() {
    val lock = Any()
    var requestConfig: RequestSettings? = null

    companion object {
        private val instance = AdsSettingsStore()

        @JvmStatic
        fun getInstance(): AdsSettingsStore = instance
    }
}
