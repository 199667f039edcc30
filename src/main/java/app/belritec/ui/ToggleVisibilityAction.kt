/*
 * Callback that flips visibleState and then runs onClick, so onClick sees the new visibility.
 */
package app.belritec.ui

import androidx.compose.runtime.MutableState

class ToggleVisibilityAction(
    private val onClick: () -> Unit,
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        visibleState.value = !visibleState.value
        onClick()
    }

}
