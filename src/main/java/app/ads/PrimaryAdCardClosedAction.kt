/*
 * No-op callback sent with PrimaryAdCard's close notification to the bridge.
 */
package app.ads

object PrimaryAdCardClosedAction : () -> Unit {
    override fun invoke() {}
}
