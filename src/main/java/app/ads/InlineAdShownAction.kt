/*
 * A no-op action passed with a successful inline ad load report; invoking it does nothing.
 */
package app.ads

object InlineAdShownAction : () -> Unit {
    override fun invoke() {}
}
