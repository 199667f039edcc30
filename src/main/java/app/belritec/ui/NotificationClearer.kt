/*
 * Disposal result for a Compose effect: when disposed, it unregisters the bridge listener for the
 * key string given below.
 */
package app.belritec.ui

import androidx.compose.runtime.DisposableEffectResult
import bridge.AnalyticsBridge

class NotificationClearer() : DisposableEffectResult {
    override fun dispose() {

        AnalyticsBridge.unregisterListener(
            "incoming_nc_0|incoming_nc_1"
        )
    }

}
