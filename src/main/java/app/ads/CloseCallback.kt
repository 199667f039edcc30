/*
 * No-op callback given to AdEventHub when an interstitial closes.
 */
package app.ads

object CloseCallback : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
