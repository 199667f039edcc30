/*
 * Adapts the activity's renderContent to a (Composer, Int) function, forwarding the stored changed
 * value with its lowest bit set, e.g. 0 becomes 1.
 */
package app.main

import androidx.compose.runtime.Composer
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity

class MainContentComposable(
    private val activity: MainActivity,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, lambdaChanged: Int) {
        activity.renderContent(composer, 1 or changed)
    }
}
