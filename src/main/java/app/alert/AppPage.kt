package app.alert

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import androidx.compose.runtime.currentComposer
import app.belritec.ui.BelriTecDetailPageContent
import app.belritec.ui.CountryPage
import app.belritec.ui.GuideDetailScreen
import app.belritec.ui.IncomingPermissionSuccessPage
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.ui.IncomingCallSimulationPage
import belritec.flashlight.flashalertapp.flashlightapp.ui.MainBelriTecPage
import belritec.flashlight.flashalertapp.flashlightapp.ui.MainFlashlightPage
import belritec.flashlight.flashalertapp.flashlightapp.ui.MainGuidePage
import belritec.flashlight.flashalertapp.flashlightapp.ui.MainSettingsPage

/**
 * The app's pages. Each page is one destination of the main NavHost, registered under
 * route(false), the pattern "<name>?arg={arg}". A page is opened with route(true), which puts
 * its params JSON into the "arg" argument; the page reads it back as the arg of Content.
 *
 * The four main tabs keep ordinals 3..6 (BottomBarTabs maps icons and labels by ordinal).
 */
enum class AppPage {
    IncomingCallSimulation,
    IncomingPermissionSuccess,
    BelriTecDetail,
    MainBelriTec,
    MainFlashlight,
    MainGuide,
    MainSettings,
    GuideDetail,
    Language;

    /** JSON handed to the page the next time it is opened with route(true). */
    var params: String = "{}"

    /** Other name for params. */
    var payload: String
        get() = params
        set(value) {
            params = value
        }

    /** The route pattern (false) or the route to navigate to, with params as "arg" (true). */
    fun route(withArgs: Boolean): String =
        if (withArgs) "$name?$ARG=${Uri.encode(params)}" else "$name?$ARG={$ARG}"

    /** Draws this page. arg is the JSON of the "arg" argument ("{}" when none was given). */
    @Composable
    fun Content(
        navController: NavHostController,
        viewModel: MainViewModel,
        arg: String,
        onJump: (AppPage) -> Unit
    ) {
        when (this) {
            IncomingCallSimulation -> IncomingCallSimulationPage(navController, viewModel)
            IncomingPermissionSuccess -> IncomingPermissionSuccessPage(viewModel, navController, onJump)
            MainBelriTec -> MainBelriTecPage(viewModel, navController) { page -> page?.let(onJump) }
            MainFlashlight -> MainFlashlightPage(viewModel)
            MainGuide -> MainGuidePage(arg, onJump)
            MainSettings -> MainSettingsPage(viewModel, onJump)
            GuideDetail -> GuideDetailScreen.GuideDetailPage(navController, null, arg, currentComposer, 0)
            Language -> CountryPage(navController, viewModel, currentComposer, 0)
            BelriTecDetail -> BelriTecDetailPageContent(navController, arg, viewModel, onJump, 0)(currentComposer, 0)
            else -> {}
        }
    }

    /** Call form of Content for the decompiled callers, which pass the Composer themselves. */
    @JvmName("ContentWithComposer")
    fun Content(
        navController: NavHostController,
        viewModel: MainViewModel,
        arg: String,
        onJump: (AppPage) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        val content: @Composable () -> Unit = { Content(navController, viewModel, arg, onJump) }
        (content as Any as (Composer, Int) -> Unit)(composer, changed)
    }

    companion object {
        /** Name of the navigation argument that carries a page's params. */
        const val ARG = "arg"
    }
}
