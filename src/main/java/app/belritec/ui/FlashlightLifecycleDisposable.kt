package app.belritec.ui

import app.ads.AnalyticsBridge
import belritec.flashlight.flashalertapp.flashlightapp.ui.`MainFlashlightKt$MainFlashlightPage$2$lifecycleObserver$1`

class FlashlightLifecycleDisposable(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val lifecycleObserver: `MainFlashlightKt$MainFlashlightPage$2$lifecycleObserver$1`
) : b1.k0_2 {
    override fun a() {
        tj.a_2.a.a("onDispose")
        AnalyticsBridge.unregisterListener("native_light_f|native_light_s")
        lifecycleOwner.lifecycle.c(lifecycleObserver)
    }
}
