/*
 * Waits delayMillis when the state is true, then inverts it, which resets it to false unless it
 * changed during the wait.
 */
package app.belritec.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun DebouncedClickJob(delayMillis: Long, state: MutableState<Boolean>) {
    if (state.value) {
        delay(delayMillis)
        state.value = !state.value
    }
}
