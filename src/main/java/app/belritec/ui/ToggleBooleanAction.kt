/*
 * Flips a shared Boolean Compose state each time it is invoked, for use as a click callback.
 */
package app.belritec.ui

internal class ToggleBooleanAction(
    private val toggleState: androidx.compose.runtime.MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        toggleState.value = !toggleState.value
    }
}
