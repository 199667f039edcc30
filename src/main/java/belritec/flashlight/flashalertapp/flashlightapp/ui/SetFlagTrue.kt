/*
 * Callback that sets the shared Boolean state to true when invoked, which makes Compose readers of
 * that state recompose.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.runtime.MutableState

class SetFlagTrue(
    private val flagState: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        flagState.value = true
    }
}
