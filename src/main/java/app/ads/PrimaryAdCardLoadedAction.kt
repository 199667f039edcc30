/*
 * No-op callback sent with PrimaryAdCard's load notification to the bridge.
 */
package app.ads

object PrimaryAdCardLoadedAction : () -> Unit {
    override fun invoke() {}
}
