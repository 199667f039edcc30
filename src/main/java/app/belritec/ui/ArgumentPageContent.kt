/*
 * Renders an AppPage for a navigation back stack entry, passing the nav controller, the view
 * model, the entry's "arg" string and a PageSelectHandler bound to the same view model.
 */
package app.belritec.ui

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.alert.AppPage
import app.viewmodel.MainViewModel
import org.json.JSONObject

class ArgumentPageContent(
    private val backStackEntry: NavBackStackEntry,
    private val item: AppPage,
    private val navController: NavHostController,
    private val viewModel: MainViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            backStackEntry.destination
            val arguments = backStackEntry.arguments
            // Without an arguments bundle or an "arg" key, the page gets an empty JSON object's
            // text instead of null.
            val argString = arguments?.getString("arg") ?: JSONObject().toString()
            item.Content(navController, viewModel, argString, PageSelectHandler(viewModel), composer, 72)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
