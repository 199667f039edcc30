/*
 * No-op callback sent with SecondaryAdCard's close notification to the bridge.
 */
package app.ads

object SecondaryAdCardClosedAction : () -> Unit {
    override fun invoke() {}
}
