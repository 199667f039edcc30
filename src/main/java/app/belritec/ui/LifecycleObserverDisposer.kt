/*
 * DisposableEffect cleanup that logs and then removes the given observer from the owner's
 * lifecycle when the effect is disposed.
 */
package app.belritec.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger

class LifecycleObserverDisposer(private val lifecycleOwner: LifecycleOwner, private val observer: LifecycleObserver) :
    DisposableEffectResult {
    override fun dispose() {
        Logger.log("onDispose")
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
