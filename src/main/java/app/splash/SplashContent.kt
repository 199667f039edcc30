package app.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.belritec.ui.SplashView

/** The splash picture (SplashView) in the call form of the lowered lambdas, which pass the Composer themselves. */
fun SplashContent(composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { SplashView() }
    (content as Any as (Composer, Int) -> Unit)(composer, changed)
}
