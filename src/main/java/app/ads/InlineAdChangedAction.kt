/*
 * A no-op action passed with an inline ad visibility report; invoking it does nothing.
 */
package app.ads

object InlineAdChangedAction : () -> Unit {
    override fun invoke() {}
}
