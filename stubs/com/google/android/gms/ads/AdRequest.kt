// Stand-in for Google Mobile Ads' AdRequest: an empty request; the stand-in loads never reach a network.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
