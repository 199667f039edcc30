/*
 * A click action that does nothing, given to setting rows that only display text.
 */
package app.belritec.ui

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
