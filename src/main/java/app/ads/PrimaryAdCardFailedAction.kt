/*
 * No-op callback sent with PrimaryAdCard's failure notification to the bridge.
 */
package app.ads

object PrimaryAdCardFailedAction : () -> Unit {
    override fun invoke() {}
}
