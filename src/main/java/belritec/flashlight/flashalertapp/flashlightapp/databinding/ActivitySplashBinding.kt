package belritec.flashlight.flashalertapp.flashlightapp.databinding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import belritec.flashlight.flashalertapp.flashlightapp.R

/** Views of layout/activity_splash.xml that SplashActivity binds. */
class ActivitySplashBinding(val root: View, val composeView: ComposeView) {
    companion object {
        fun bind(root: View) = ActivitySplashBinding(root, root.findViewById<ComposeView>(R.id.composeView)!!)
    }
}
