/*
 * Hosts the main screen: a Scaffold whose body is a NavHost with one destination per AppPage, and
 * whose bottom bar slides in only on the four main tab pages. Navigation runs both ways. Each back
 * stack change is pushed into the view model's current page and onJump, and each change of the
 * observed current page that differs from the last seen route triggers a navigate call. The
 * lastPage state links the two paths so that a page set from a route change does not navigate a
 * second time. Permission and protect-permission dialogs are drawn on top while the view model's
 * flags are true.
 */
package app.belritec.ui

import app.theme.BrandColors
import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.logging.AnalyticsLogger
import app.viewmodel.MainViewModel
import app.permission.PermissionManager
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService
import belritec.flashlight.flashalertapp.flashlightapp.ui.PermissionRequest
import java.util.Arrays
import kf.TryCatchException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.AppSettings
import timber.log.Timber
import app.alert.AppPage
import app.ui.switches.SystemBarPadding
import zf.SignatureCheck

@Composable
fun showMainContent(
    viewModel: MainViewModel,
    paramAppPageList: AppPage = AppPage.MainBelriTec,
    onJump: (AppPage) -> Unit
) {

    // The cast assumes the composition is hosted directly by an Activity; any other context throws
    // ClassCastException.
    val localActivity = LocalContext.current as Activity
    // paramAppPageList only serves as the value until the view model's LiveData emits.
    val appPage = viewModel.currentPage.observeAsState(paramAppPageList)

    val navController = rememberNavController()

    // This order is the tab order handed to the bottom bar, and membership here decides whether
    // the bar is shown.
    val mainPages = listOf(
        AppPage.MainBelriTec,
        AppPage.MainFlashlight,
        AppPage.MainGuide,
        AppPage.MainSettings
    )

    // Starts visible so the bar is shown at once on the start destination; later code only sets
    // targetState, which AnimatedVisibility animates toward.
    val visible = remember { MutableTransitionState(true) }
    val backStackEntry = navController.currentBackStackEntryAsState()
    // Holds the route seen on the previous back stack change; it is empty before the first one, so
    // the first pass matches none of the transition cases below.
    val lastPage = remember { mutableStateOf("") }
    val showPerm = viewModel.requestPermission.observeAsState(false)
    val showProtectPermission = viewModel.showProtectPermission.observeAsState(false)

    // Runs on every recomposition while a route is present, not only when it changes. The
    // transition logging needs a different previous route, but setCurrentPage and onJump are
    // repeated for the same route.
    backStackEntry.value?.destination?.route?.let { route ->
        TryCatchException.showTryCatchException(localActivity)
        // Compares a fragment of the signing certificate; any mismatch aborts the app.
        try {
            val signature = SignatureCheck.getSignature(localActivity).substring(601, 632)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "9643110300e06035504031307416e64".toByteArray(Charsets.UTF_8)
            // The clock's parity picks either a prefix comparison of random length or a full
            // comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // For a 31-byte slice, bytes.size / 2 is 15, so end falls in 0..14 and the
                // inclusive loop compares the first 1 to 15 bytes.
                val end = SignatureCheck.random.nextInt(0, bytes.size / 2)
                var matches = true
                for (i in 0..end) {
                    if (bytes[i] != expected[i]) {
                        matches = false
                        break
                    }
                }
                if (!matches) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        val previousRoute = lastPage.value
        Timber.i("lastPage $previousRoute currentPage $route")
        // Leaving Flashlight for another main tab logs one event, and only when autoBackup is on.
        if (previousRoute == AppPage.MainFlashlight.route(false)) {
            if (route == AppPage.MainBelriTec.route(false) || route == AppPage.MainGuide.route(false) || route == AppPage.MainSettings.route(false)) {
                if (AppSettings.autoBackup) {
                    AnalyticsLogger.logEvent(localActivity, "flashing_button_on")
                }
            }
        } else if (previousRoute == AppPage.MainSettings.route(false) &&
            (route == AppPage.MainBelriTec.route(false) || route == AppPage.MainFlashlight.route(false) || route == AppPage.MainGuide.route(false))
        ) {
            // Leaving Settings for another main tab logs one switch event per enabled setting,
            // checked flag by flag.
            if (AppSettings.vibrate) {
                AnalyticsLogger.logSwitchState(localActivity, "soundmode_switch_on", false)
            }
            if (AppSettings.syncEnabled) {
                AnalyticsLogger.logSwitchState(localActivity, "vibratemode_switch_on", false)
            }
            if (AppSettings.fullscreen) {
                AnalyticsLogger.logSwitchState(localActivity, "silentmode_switch_on", false)
            }
            if (AppSettings.invertColors) {
                AnalyticsLogger.logSwitchState(localActivity, "screenon_switch_on", false)
            }
            if (AppSettings.prefetch) {
                AnalyticsLogger.logSwitchState(localActivity, "batterylow_switch_on", false)
            }
        }
        // This is set during composition, before the LaunchedEffect below runs, so that effect
        // sees the same route and skips navigating.
        lastPage.value = route
        val mainRoutes = ArrayList<String>(mainPages.size)
        for (page in mainPages) {
            mainRoutes.add(page.route(false))
        }
        // Hides the bar on any route outside the four main pages.
        visible.targetState = mainRoutes.contains(route)
        val pages = AppPage.values()
        val allRoutes = ArrayList<String>(pages.size)
        for (page in pages) {
            allRoutes.add(page.route(false))
        }
        // showNavHost registers every page under route(false), so the current route maps back to
        // its AppPage through the matching index in allRoutes.
        val newPage = pages[allRoutes.indexOf(route)]
        viewModel.setCurrentPage(newPage)
        onJump(newPage)
    }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = rememberScaffoldState(),
        bottomBar = {
            showBottomBar(
                viewModel = viewModel,
                mainPages = mainPages,
                currentPage = appPage,
                navController = navController,
                bottomBarState = visible
            )
        }
    ) { innerPadding ->
        showNavHost(viewModel, innerPadding, mainPages, navController)
        // Keyed on the page, so it reruns only when the page changes. The lastPage check skips
        // changes that came from the back stack itself. launchSingleTop with restoreState keeps
        // one copy of each page and brings back its saved state.
        LaunchedEffect(appPage.value) {
            val route = appPage.value.route(false)
            if (lastPage.value != route) {
                navController.navigate(appPage.value.route(true)) {
                    launchSingleTop = true
                    restoreState = true
                }
            }
        }
    }
    // The dialog stays composed while the flag is true; the callback clears the flag first, so the
    // dialog closes whatever the result.
    if (showPerm.value) {
        PermissionRequest { granted ->
            viewModel.setRequestPermission(false)
            if (granted) {
                AnalyticsLogger.logKeyEvent(localActivity, "permission_success")
                viewModel.permissionGranted.value = true
                // permissionGranted is set at once for observers, while storing the allow flag
                // runs on the IO dispatcher.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.setAllowPermission(true)
                }
            }
            // The service is launched whether or not permission was granted.
            FlashService.launch(localActivity)
        }
    }
    if (showProtectPermission.value) {
        bh.showProtectPermission {
            viewModel.showProtectPermission.value = false
            // Requests with code 1001 when the manager reports the permission is needed; otherwise
            // it passes -1 and true.
            if (PermissionManager.getInstance().needProtectPermission()) {
                PermissionManager.getInstance().requestProtectPermission(1001, localActivity, false)
            } else {
                PermissionManager.getInstance().requestProtectPermission(-1, localActivity, true)
            }
        }
    }
}

@Composable
fun showNavHost(
    viewModel: MainViewModel,
    innerPadding: PaddingValues,
    mainPages: List<AppPage>,
    navController: NavHostController
) {
    // Adds one composable destination per AppPage, each under route(false), which includes the
    // start destination.
    NavHost(navController = navController, startDestination = AppPage.MainBelriTec.route(false)) {
        AppPage.values().forEach { page ->
            composable(page.route(false)) {
                // BackStackEntryContent returns a composable lambda, which is invoked directly
                // with the entry and the current composer.
                BackStackEntryContent(mainPages, page, innerPadding, navController, viewModel)(it, currentComposer, 0)
            }
        }
    }
}

@Composable
fun showBottomBar(
    viewModel: MainViewModel,
    mainPages: List<AppPage>,
    currentPage: State<AppPage>,
    navController: NavHostController,
    bottomBarState: MutableTransitionState<Boolean>
) {
    val localActivity = LocalContext.current as Activity
    // This is read separately from showMainContent, so the bar recomposes with the current
    // destination it passes to BottomBarTabs.
    val backStackEntry = navController.currentBackStackEntryAsState()
    val bottomBarIndicator = viewModel.bottomBarIndicator.observeAsState(false)
    val destination = backStackEntry.value?.destination

    // Both slides move by the bar's full height over 300 ms, so the bar enters from below and
    // leaves downward.
    AnimatedVisibility(
        visibleState = bottomBarState,
        enter = slideInVertically(animationSpec = tween(durationMillis = 300, easing = EaseInOut), initialOffsetY = { fullHeight -> fullHeight }),
        exit = slideOutVertically(animationSpec = tween(durationMillis = 300, easing = EaseInOut), targetOffsetY = { fullHeight -> fullHeight })
    ) {
        Column {
            BottomAppBar(
                modifier = SystemBarPadding.navigationBarPadding(Modifier)
                    .background(BrandColors.secondaryColor)
                    .height(73.dp),
                backgroundColor = BrandColors.secondaryColor,
                elevation = 0.dp
            ) {

                // The tabs get the same currentPage state that drives navigation, plus the
                // indicator flag from the view model.
                BottomBarTabs(mainPages, destination, localActivity, viewModel, currentPage, bottomBarIndicator)(this, currentComposer, 0)
            }
        }
    }
}
