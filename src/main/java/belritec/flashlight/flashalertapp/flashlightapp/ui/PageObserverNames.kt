package belritec.flashlight.flashalertapp.flashlightapp.ui

// The pages' lifecycle observers under the compiler's names for them, as their dispose results name them
typealias `MainFlashlightKt$MainFlashlightPage$2$lifecycleObserver$1` = MainFlashlightLifecycleObserver
typealias `MainGuideKt$MainGuidePage$2$lifecycleObserver$1` = MainGuideLifecycleObserver
typealias `MainBelriTecKt$MainBelriTecPage$3$lifecycleObserver$1` = MainBelriTecPageLifecycleObserver
