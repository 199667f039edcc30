/*
 * Wraps a call to BelriTecDetailPage as a (Composer, Int) function, passing along the stored
 * controller, view model, route and navigation callback together with the caller's composer and
 * flags.
 */
package app.belritec.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import app.alert.AppPage
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.ui.BelriTecDetailPage

internal class BelriTecDetailPageContent(
    private val navController: NavHostController,
    private val route: String,
    private val viewModel: MainViewModel,
    private val onNavigate: (AppPage) -> Unit,
    private val changed: Int
): (Composer, Int) ->  Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        BelriTecDetailPage(navController, viewModel, route, onNavigate, composer, changed)
    }
}
