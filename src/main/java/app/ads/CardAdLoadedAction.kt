/*
 * A no-op action passed with a successful card ad load report; invoking it does nothing.
 */
package app.ads

object CardAdLoadedAction : () -> Unit {
    override fun invoke() {}
}
