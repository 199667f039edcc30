package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.runtime.MutableState

/**
 * Sets the given flag state to true.
 *
 * @param flagState State holding the boolean flag
 */
class SetTrueAction(
    val flagState: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // Repeated calls leave the flag true; nothing here ever sets it back.
        flagState.value = true
    }
}
