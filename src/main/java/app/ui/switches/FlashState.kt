/*
 * Process-wide ready flag and callback, set and invoked by FlashEventHandler.
 */
package app.ui.switches

object FlashState {
    var ready: Boolean = false
    var readyCallback: (() -> Unit)? = null
}
