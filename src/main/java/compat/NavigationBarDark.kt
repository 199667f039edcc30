package compat

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/**
 * Dark navigation bar (light icons) on API 30+.
 */
@RequiresApi(Build.VERSION_CODES.R)
object NavigationBarDark {
    fun set(controller: WindowInsetsController) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
    }
}
