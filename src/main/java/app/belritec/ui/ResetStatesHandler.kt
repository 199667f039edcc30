/*
 * Resets a group of shared UI flags: collapses the expanded state, calls onDismiss only when
 * invoked with true, then clears the toast, flash and state.c flags.
 */
package app.belritec.ui

import androidx.compose.runtime.MutableState

class ResetStatesHandler(
    private val expanded: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val toastState: MutableState<Boolean>,
    private val flashState: MutableState<Boolean>,
    private val state: k0.p0_2<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        if (expanded.value) {
            expanded.value = false
        }
        // Passing false resets the flags without running the dismiss callback.
        if (booleanValue) {
            onDismiss()
        }
        toastState.value = false
        flashState.value = false
        state.c.value = false
    }
}
