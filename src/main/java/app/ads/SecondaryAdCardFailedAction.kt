/*
 * No-op callback sent with SecondaryAdCard's failure notification to the bridge.
 */
package app.ads

object SecondaryAdCardFailedAction : () -> Unit {
    override fun invoke() {}
}
