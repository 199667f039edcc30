/*
 * Attaches a BelriTecDetailLifecycleObserver to the current lifecycle owner for as long as this
 * composable stays in composition. It registers the observer on entry and removes it when the
 * composable leaves or the owner changes.
 */
package app.belritec.ui

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

import belritec.flashlight.flashalertapp.flashlightapp.ui.BelriTecDetailLifecycleObserver
import viewmodel.FlashAlertViewModel

@Composable
fun LifecycleObserverEffect(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onDispose: () -> Unit,
    viewModel: FlashAlertViewModel,
    activity: Activity,
    torchState: MutableState<Boolean>
) {
    // Keyed only on lifecycleOwner, so new values for the other parameters alone do not rebuild
    // the observer.
    DisposableEffect(lifecycleOwner) {
        val observer = BelriTecDetailLifecycleObserver(onDispose, viewModel, activity, torchState)
        lifecycleOwner.lifecycle.addObserver(observer)
        // This onDispose is the effect scope's cleanup, not the onDispose parameter, which goes
        // only to the observer.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
