/*
 * Cleans up when the guide page's DisposableEffect leaves composition by logging and removing the
 * page's lifecycle observer from its owner, so the observer receives no more events.
 */
package app.belritec.ui

import belritec.flashlight.flashalertapp.flashlightapp.ui.`MainGuideKt$MainGuidePage$2$lifecycleObserver$1`
import androidx.compose.runtime.DisposableEffectResult
import timber.log.Timber

class GuideLifecycleDisposable(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val lifecycleObserver: `MainGuideKt$MainGuidePage$2$lifecycleObserver$1`
) : DisposableEffectResult {
    override fun dispose() {
        Timber.d("onDispose")
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
