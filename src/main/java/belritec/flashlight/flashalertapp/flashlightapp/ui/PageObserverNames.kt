package belritec.flashlight.flashalertapp.flashlightapp.ui

// The pages' lifecycle observers under the compiler's names for them, as their dispose results name them
typealias `MainFlashlightKt$MainFlashlightPage$2$lifecycleObserver$1` = MainFlashlightLifecycleObserver
typealias `MainGuideKt$MainGuidePage$2$lifecycleObserver$1` = MainGuideLifecycleObserver
typealias `MainBelriTecKt$MainBelriTecPage$3$lifecycleObserver$1` = MainBelriTecPageLifecycleObserver

/** The on-demand permission step's check (PermissionCheckHandler): the one MainFlashlightPage runs, MainViewModel.shouldShowInterstitial. */
fun app.viewmodel.MainViewModel.checkPermission(activity: android.app.Activity, type: app.ui.switches.PermissionType) =
    app.viewmodel.MainViewModel.shouldShowInterstitial(activity, type)
