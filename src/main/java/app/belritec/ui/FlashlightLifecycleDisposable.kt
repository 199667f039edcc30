/*
 * Cleans up when the flashlight page's DisposableEffect leaves composition: it logs, unregisters
 * the analytics listener for the native light keys, and detaches the lifecycle observer the page
 * registered.
 */
package app.belritec.ui

import app.ads.AnalyticsBridge
import belritec.flashlight.flashalertapp.flashlightapp.ui.`MainFlashlightKt$MainFlashlightPage$2$lifecycleObserver$1`
import androidx.compose.runtime.DisposableEffectResult
import timber.log.Timber

class FlashlightLifecycleDisposable(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val lifecycleObserver: `MainFlashlightKt$MainFlashlightPage$2$lifecycleObserver$1`
) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("onDispose")
        // The single string joins both listener keys with a pipe, so one call releases both.
        AnalyticsBridge.unregisterListener("native_light_f|native_light_s")
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
