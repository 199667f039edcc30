/*
 * Zero-argument click callback that passes AppPage.Language to the supplied callback each time it
 * is invoked.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import app.alert.AppPage

class LanguageClickHandler(
    private val onLanguageSelected: Function1<AppPage, Unit>
) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        onLanguageSelected(AppPage.Language)
    }
}
