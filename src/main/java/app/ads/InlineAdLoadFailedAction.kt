/*
 * A no-op action passed with a failed inline ad load report; invoking it does nothing.
 */
package app.ads

object InlineAdLoadFailedAction : () -> Unit {
    override fun invoke() {}
}
