/*
 * A shared no-argument callback that does nothing when invoked.
 */
package app.belritec.ui

internal object EmptyAction2 : () -> Unit {

    override fun invoke() {
    }

}
