/*
 * No-op callback given to AdEventHub when the primary interstitial reports a load.
 */
package app.ads

object LoadCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
