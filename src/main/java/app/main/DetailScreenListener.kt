/*
 * Reacts to page changes: only for BelriTecDetail does it call the view model's toggleFlash with
 * true; other pages are ignored.
 */
package app.main

import app.alert.AppPage
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity

class DetailScreenListener(private val activity: MainActivity) : (AppPage) -> Unit {
    override fun invoke(screen: AppPage) {
        if (screen == AppPage.BelriTecDetail) {
            activity.viewModel.toggleFlash(activity, true)
        }
    }
}
