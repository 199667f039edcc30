/*
 * Root content: unless the composer skips this call, it renders SplashComposable, built from the
 * saved state and activity, inside AppTheme.ThemeContent, wrapped as a composable lambda with a
 * fixed key.
 */
package app.main

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.theme.AppTheme
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity

class MainComposable(
    private val savedState: Bundle?,
    private val activity: MainActivity
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AppTheme.ThemeContent(composableLambda(composer, -783672295, true, SplashComposable(savedState, activity)) as (Composer, Int) -> Unit, composer, 6)
        }
    }
}
