/*
 * No-op callback sent with CardAdSlot's load notification to the bridge.
 */
package app.ads

object CardAdSlotLoadedAction : () -> Unit {
    override fun invoke() {}
}
