package app.ads

/**
 * Pacing clock of the interstitials; the time the last one closed is [lastUpdateTime].
 */
object AdTimer {
    val lastUpdateTime: Long
        get() = app.ads.lastUpdateTime
}
