/*
 * System back handler that just runs the callback it was given.
 */
package app.uninstall

class OnBackPressed(@JvmField val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
