/*
 * No-op callback sent with SecondaryAdCard's load notification to the bridge.
 */
package app.ads

object SecondaryAdCardLoadedAction : () -> Unit {
    override fun invoke() {}
}
