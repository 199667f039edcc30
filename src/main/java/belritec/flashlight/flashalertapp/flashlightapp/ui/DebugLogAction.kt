/*
 * Click callback that forwards the fixed PressEntry.Debug value to the supplied onClick handler.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import model.PressEntry

class DebugLogAction(
    private val onClick: (PressEntry) -> Unit
) : Function0<Unit> {

    override fun invoke() {
        onClick(PressEntry.Debug)
    }
}
