/*
 * Replaces the view model's running flash job. The previous job is cancelled and awaited, then a
 * new child of the calling scope either repeats the on/off pattern or stops the flash on
 * Dispatchers.IO.
 */
package app.viewmodel

import android.content.Context
import app.ui.switches.FlashTool
import app.ui.switches.StopFlashJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Coroutine body for MainViewModel.switchFlash. */
suspend fun CoroutineScope.switchFlash(
    viewModel: MainViewModel,
    enabled: Boolean,
    context: Context,
    sosEnabled: Boolean,
    mainOn: Float,
    mainOff: Float,
    onComplete: () -> Unit
) {
    // cancelAndJoin waits until the old job has ended, so it finishes before the new one starts.
    viewModel.dialog?.cancelAndJoin()
    viewModel.dialog = null
    viewModel.dialog = launch {
        if (enabled) {
            // -1: keep repeating the pattern
            FlashTool.playFlashPattern(mainOn, mainOff, -1, context, onComplete, sosEnabled, true)
        } else {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.IO, StopFlashJob(context, null) as suspend CoroutineScope.() -> Unit)
        }
    }
    // launch starts the job immediately by default, so this start() call has no further effect.
    viewModel.dialog?.start()
}
