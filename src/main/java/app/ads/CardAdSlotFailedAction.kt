/*
 * No-op callback sent with CardAdSlot's failure notification to the bridge.
 */
package app.ads

object CardAdSlotFailedAction : () -> Unit {
    override fun invoke() {}
}
