/*
 * Renders one navigation destination as a function with the (NavBackStackEntry, Composer, Int)
 * shape that a navigation graph entry uses. When invoked, it builds a full-size Surface, chooses
 * the padding by whether this route is in routes, places ArgumentPageContent inside, and runs the
 * whole block with the composer and flags it was handed.
 */
package app.belritec.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.alert.AppPage
import app.viewmodel.MainViewModel

internal class BackStackEntryContent(
    private val routes: List<AppPage>,
    private val route: AppPage,
    private val paddingValues: PaddingValues,
    private val navController: NavHostController,
    private val viewModel: MainViewModel
) : (NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        val content: @Composable () -> Unit = {
        Surface (
            Modifier
                .fillMaxSize()
                .padding(if (routes.contains(route)) {paddingValues} else {PaddingValues()})
                    ) {
            ArgumentPageContent(
                backStackEntry,
                item = route,
                navController = navController,
                viewModel = viewModel
            )(currentComposer, 0)
        }
        }
        (content as Any as (Composer, Int) -> Unit)(composer, changed)
    }
}
