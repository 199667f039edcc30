/*
 * Cleanup returned from a disposable effect. On dispose it logs, calls unregisterListener on
 * AnalyticsBridge (imported as AdManager) with the combined home_alert key, and removes the
 * lifecycle observer from the owner's lifecycle.
 */
package app.belritec.ui

import bridge.AnalyticsBridge as AdManager
import belritec.flashlight.flashalertapp.flashlightapp.ui.`MainBelriTecKt$MainBelriTecPage$3$lifecycleObserver$1`
import logging.Logger
import androidx.compose.runtime.DisposableEffectResult

class HomeAlertDisposable(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val lifecycleObserver: `MainBelriTecKt$MainBelriTecPage$3$lifecycleObserver$1`
) : DisposableEffectResult {
    override fun dispose() {
        Logger.log("onDispose")
        AdManager.unregisterListener("home_alert_0|home_alert_1")
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
