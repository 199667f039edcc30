package app.belritec.ui

import belritec.flashlight.flashalertapp.flashlightapp.ui.`MainGuideKt$MainGuidePage$2$lifecycleObserver$1`

class GuideLifecycleDisposable(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val lifecycleObserver: `MainGuideKt$MainGuidePage$2$lifecycleObserver$1`
) : b1.k0_2 {
    override fun a() {
        tj.a_2.a.a("onDispose")
        lifecycleOwner.lifecycle.c(lifecycleObserver)
    }
}
