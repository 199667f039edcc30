package app.ads

/**
 * Pacing clock of the interstitials; the time the last one closed is [lastInterstitialClosedTime].
 */
object AdTimer {
    val lastInterstitialClosedTime: Long
        get() = app.ads.lastInterstitialClosedTime
}
