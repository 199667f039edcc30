/*
 * Plain action that calls the wrapped onClick each time it is invoked.
 */
package app.belritec.ui

class ForwardingAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
