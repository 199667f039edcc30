package app.main

import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity

class MainActivityReadyCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.gdprPassed = true
        activity.checkUpgrade()
        // Consent is over: the splash may go on and request its interstitial (SplashPage).
        activity.viewModel.loadingFlag.postValue(true)
    }
}
