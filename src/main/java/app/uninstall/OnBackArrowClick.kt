/*
 * Back-arrow handler that just runs the callback it was given.
 */
package app.uninstall

class OnBackArrowClick(@JvmField val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
