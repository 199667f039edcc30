package app.belritec.ui

import androidx.compose.runtime.Composer
import app.alert.AppPage
import app.viewmodel.MainViewModel
import org.json.JSONObject

class ArgumentPageContent(
    private val backStackEntry: f5.f_2,
    private val item: AppPage,
    private val navController: f5.m0_2,
    private val viewModel: MainViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            backStackEntry.c()
            val arguments = backStackEntry.a()
            // A missing bundle or a missing "arg" key falls back to an empty JSON object, "{}", so
            // Content always gets parseable JSON.
            val argString = arguments?.getString("arg") ?: JSONObject().toString()
            // PageSelectHandler is built per run, and pages picked inside Content reach the view
            // model through postEvent.
            item.Content(72, composer, navController, viewModel, argString, PageSelectHandler(viewModel))
        } else {
            composer.skipToGroupEnd()
        }
    }
}
