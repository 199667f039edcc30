/*
 * Picks the first screen and keeps that choice across recompositions: two remembered boolean
 * states choose between splash, new user guide and main content, in that priority. The states are
 * created once from the saved state and the activity's launch flags, then handed to SplashPage and
 * NewUserGuidePage, which may switch them off; since the values are read here, such a change
 * recomposes this body into the next branch.
 */
package app.main

import android.os.Bundle
import androidx.compose.runtime.Composer
import compose.Composables
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsBridge
import app.ui.screen.NewUserGuidePage
import app.ui.screen.SplashPage
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity

class SplashComposable(
    private val savedState: Bundle?,
    private val activity: MainActivity
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {

            composer.startReplaceableGroup(-492369756)
            var splashValue = composer.rememberedValue()
            if (splashValue == Composer.Empty) {
                // Splash starts true only on a fresh start: no saved state, not opened from a
                // notification or a shortcut uninstall; e.g. a rotation with a saved Bundle starts
                // false.
                splashValue = mutableStateOf(savedState == null && !activity.fromNotification && !activity.fromShortcutUninstall)
                composer.updateRememberedValue(splashValue)
            }
            composer.endReplaceableGroup()
            val showSplash = splashValue as MutableState<Boolean>

            composer.startReplaceableGroup(-492369756)
            var guideValue = composer.rememberedValue()
            if (guideValue == Composer.Empty) {
                // Guide starts true only if torchEnabled is true, a null value counting as false,
                // and none of the three entry flags is set.
                guideValue = mutableStateOf(activity.viewModel.torchEnabled.value == true && !activity.fromNotification && !activity.fromShortcutUninstall && !activity.fromShortcut)
                composer.updateRememberedValue(guideValue)
            }
            composer.endReplaceableGroup()
            val showGuide = guideValue as MutableState<Boolean>

            // Keyed on Unit, the effect runs once when this enters the composition, logging the
            // initial choices.
            Composables.launchedEffect(Unit, { SplashStateSync(activity, showSplash, showGuide).run() }, composer)
            if (showSplash.value) {
                composer.startReplaceableGroup(-1727688503)
                val listener = AnalyticsBridge.appListener
                listener?.onEvent("SplashPage", savedState != null, EmptyAction)
                SplashPage(activity.viewModel, showSplash, composer, 56)
                composer.endReplaceableGroup()
            } else if (showGuide.value) {
                composer.startReplaceableGroup(-1727688275)
                // Both non-splash branches mark the activity as no longer a fresh start.
                activity.isFreshStart = false
                NewUserGuidePage(activity.viewModel, showGuide, composer, 56)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1727688112)
                activity.isFreshStart = false
                activity.renderContent(composer, 8)
                composer.endReplaceableGroup()
            }
        }
    }
}
