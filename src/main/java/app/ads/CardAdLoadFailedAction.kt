/*
 * A no-op action passed with a failed card ad load report; invoking it does nothing.
 */
package app.ads

object CardAdLoadFailedAction : () -> Unit {
    override fun invoke() {}
}
