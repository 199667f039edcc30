/*
 * Calls WelcomeContent with the given composer by casting a composable lambda to a (Composer, Int)
 * function, passing changed with its lowest bit set, e.g. 8 becomes 9.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import belritec.flashlight.flashalertapp.flashlightapp.activity.WelcomeBackActivity

/**
 * Lambda 包装，委托给 WelcomeBackActivity.WelcomeContent
 */
class WelcomeBackContentComposable(
    private val activity: WelcomeBackActivity,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, lambdaChanged: Int) {
        val content: @Composable () -> Unit = { activity.WelcomeContent() }
        (content as Any as (Composer, Int) -> Unit)(composer, 1 or changed)
    }
}
