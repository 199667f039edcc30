package app.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel

/** Adapter: lowered callers (SplashComposable) call the first-run guide with an explicit Composer. */
fun NewUserGuidePage(viewModel: MainViewModel, showGuide: MutableState<Boolean>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { app.belritec.ui.NewUserGuidePage(viewModel, showGuide) }
    @Suppress("UNCHECKED_CAST")
    (content as Any as (Composer, Int) -> Unit).invoke(composer, changed)
}
