/*
 * Wraps a call to AppPage.Content as a function object taking a Composer and change flags. It
 * carries the captured navigation controller, view model, argument and page-change callback into
 * that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.alert

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.viewmodel.MainViewModel
import androidx.navigation.NavHostController

class ContentLambda(
    val page: AppPage,
    val navController: NavHostController,
    val viewModel: MainViewModel,
    val arg: String,
    val onChange: (AppPage) -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The flags forwarded come from the stored changed value with bit 0x01 forced on, passed
     * through updateChangedFlags. The invoke parameter of the same name is shadowed by
     * this.changed.
     */
    override fun invoke(composer: Composer, changed: Int) =
        page.Content(navController, viewModel, arg, onChange, composer, updateChangedFlags(this.changed or 0x01))
}
