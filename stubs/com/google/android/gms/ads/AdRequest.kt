// Stand-in for Google Mobile Ads' AdRequest: an empty request; the stand-in loads never reach a network.
package com.google.android.gms.ads

class AdRequest private constructor(val testDeviceIds: Set<String>) {

    class Builder {
        private val testDeviceIds = HashSet<String>()

        fun addTestDevice(deviceId: String): Builder {
            testDeviceIds.add(deviceId)
            return this
        }

        fun build(): AdRequest = AdRequest(testDeviceIds.toSet())
    }
}
