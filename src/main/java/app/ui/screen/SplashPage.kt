package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel

/** Adapter: lowered callers (SplashComposable) call the splash page with an explicit Composer. */
fun SplashPage(viewModel: MainViewModel, showSplash: MutableState<Boolean>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { app.belritec.ui.SplashPage(viewModel, showSplash) }
    @Suppress("UNCHECKED_CAST")
    (content as Any as (Composer, Int) -> Unit).invoke(composer, changed)
}
