/*
 * No-op callback passed to AdEventHub when the primary interstitial reports a failure.
 */
package app.ads

object FailCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
