/*
 * Builds the main flash-alert home screen and the permission prompt that runs before alerts are
 * switched on. MainBelriTecPage observes the view model's alert status and permission flag, and
 * renders an optional banner, a master switch and one row per alert type. It passes its request
 * and selected-alert state holders to those child composables, so a child can raise a request that
 * the page resolves on its next composition. On each resume the page re-syncs the alert status and
 * disables alert types whose permissions are gone. PermissionRequest shows a dialog, then runs the
 * runtime permission flow or sends the user to app settings, and reports the outcome through its
 * result callback.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.ads.AdSettings
import app.ads.InterstitialController
import app.logging.AnalyticsLogger
import bootstrap.InitConfig
import dialog.InfoDialog
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.alert.AlertType
import app.alert.AppPage
import org.json.JSONObject
import app.permission.ConfigStrings
import theme.DeepNavyBlue
import theme.Headline18Bold
import theme.LightGray
import app.ui.switches.AppSettingsHelper
import app.ui.switches.LocaleStrings
import util.PermissionHandler
import app.ui.switches.statusBarPadding
import app.viewmodel.MainViewModel
import app.viewmodel.SetAllowPermissionTask

/**
 * Draws one tappable card for an alert type: its icon, its localized title taking all spare width
 * through weight 1f, and a trailing arrow; a tap anywhere on the row, not only on the arrow, fires
 * click.
 */
@Composable
fun FeatureItem(
    item: AlertType,
    paddingValues: PaddingValues,
    click: () -> Unit
) {
    // Modifier order matters here: the outer paddingValues stay outside the card, and background
    // then clip keep the ripple inside the 12dp corners. The inner padding comes after clickable,
    // so it still counts as touch area.
    Row(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .background(
                color = LightGray.copy(alpha = 0.6f),
                shape = RoundedCornerShape(size = 12.dp)
            )
            .clip(RoundedCornerShape(size = 12.dp))
            .clickable {
                click.invoke()
            }
            .padding(start = 17.dp, top = 21.dp, end = 10.dp, bottom = 21.dp)
    ) {
        // Both icons keep a fixed size and stay vertically centred however tall the row becomes.
        Icon(
            painter = painterResource(item.iconRes), contentDescription = "",
            modifier = Modifier
                .fillMaxHeight()
                .size(24.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .align(Alignment.CenterVertically),
            tint = DeepNavyBlue
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .wrapContentHeight(Alignment.CenterVertically)
                .weight(weight = 1f)
                .padding(horizontal = 20.dp)
        ) {
            Text(
                text = LocaleStrings.stringResource(item.titleRes),
                style = Headline18Bold.copy(color = Color.Black, fontSize = 18.sp)
            )
        }
        Icon(
            painter = painterResource(R.drawable.icon_general_arrow),
            contentDescription = "",
            modifier = Modifier
                .fillMaxHeight()
                .size(12.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .align(Alignment.CenterVertically),
            tint = Color.Black.copy(alpha = 0.5f)
        )
    }
}

/**
 * Home page composable. When a child sets request to true, the block near the end checks flash
 * access and then either asks the view model to request permission or turns the alert status off.
 * When permissionAsked turns true, the page writes the selected type into BelriTecDetail's params
 * and navigates there through onJump.
 */
@Composable
fun MainBelriTecPage(
    viewModel: MainViewModel,
    navController: NavHostController,
    onJump: (page: AppPage?) -> Unit
) {
    val context = LocalContext.current
    // The cast throws if the composition's context is not an Activity; the activity is needed for
    // the page's analytics lifecycle observer.
    val activity = LocalContext.current as Activity
    val owner = LocalLifecycleOwner.current
    // Both the State object and its delegated value are kept: the value is read in this page,
    // while the State itself is handed to FlashSwitchItem.
    val alertOpenStatusState = viewModel.alertOpenStatus.observeAsState(initial = false)
    val alertOpenStatus by alertOpenStatusState
    val requestState = remember { mutableStateOf(false) }
    var request by requestState
    // On a device whose model name lowercases to pvg100, only the first alert type is offered
    // (subList(0, 1)); everywhere else every AlertType entry is listed in declaration order. The
    // list is computed once and kept across recompositions.
    val alertTypesState = remember {
        mutableStateOf(
            if (Build.MODEL.lowercase(Locale.ROOT) == "pvg100")
                AlertType.values().toList()
                    .subList(0, 1) else AlertType.values().toList()
        )
    }
    val alertTypes by alertTypesState
    val selectTypeState = remember {
        // IncomingCalls is the selection until a list row or the switch writes another type into
        // this holder.
        mutableStateOf(AlertType.IncomingCalls)
    }
    var selectType by selectTypeState
    val allowPermission by viewModel.permissionAsked.observeAsState(initial = false)

    // Observed as state so reqNotification can confirm this page is the current destination before
    // it changes anything.
    val currentRoute by navController.currentBackStackEntryAsState()

    // Turns off alerts whose required permissions were revoked while this page is shown
    fun reqNotification() {
        // The checks run only while the current destination equals
        // AppPage.MainBelriTec.route(false); on any other route nothing is changed.
        val route = currentRoute?.destination?.route
        if (route == AppPage.MainBelriTec.route(false)) {
            // Losing notification access also clears a pending request, so the request block
            // further down does not go on to ask for flash access.
            if (alertOpenStatus == true && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                request = false
                viewModel.setAlertOpenStatus(false)
                viewModel.setPermissionState(AlertType.IncomingCalls, false)
            }
            // IncomingCalls is disabled on either of two grounds, READ_PHONE_STATE no longer
            // granted or the package not listed by AppSettingsHelper; both also clear the master
            // alert status, while the SMS and Notification checks below clear only their own type.
            if (AlertType.IncomingCalls.isEnabled && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.setAlertOpenStatus(false)
                viewModel.setPermissionState(AlertType.IncomingCalls, false)
            }
            if (AlertType.IncomingCalls.isEnabled && !AppSettingsHelper.isPackageListed(context)) {
                viewModel.setAlertOpenStatus(false)
                viewModel.setPermissionState(AlertType.IncomingCalls, false)
            }
            //SMS Check
            if (AlertType.SMS.isEnabled && !AppSettingsHelper.isPackageListed(context)) {
                viewModel.setPermissionState(AlertType.SMS, false)
            }
            //Notification Check
            if (AlertType.Notification.isEnabled && !AppSettingsHelper.isPackageListed(context)) {
                viewModel.setPermissionState(AlertType.Notification, false)
            }
        }
    }

    // The observer is tied to the current owner and removed when the owner changes or the page
    // leaves composition.
    DisposableEffect(owner) {
        val lifecycleOwner = object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
                // Re-syncs the master status with the stored IncomingCalls flag on every resume,
                // then reruns the checks. This catches permissions changed in system settings
                // while the app was in the background.
                viewModel.setAlertOpenStatus(AlertType.IncomingCalls.isEnabled)
                reqNotification()
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {}

            override fun onDestroy(p0: LifecycleOwner) {}
        }
        owner.lifecycle.addObserver(lifecycleOwner)
        onDispose {
            owner.lifecycle.removeObserver(lifecycleOwner)
        }
    }

    // Runs once each time the page enters composition. It logs the show event and calls
    // FlashService.launcher.launchMainActivity if any of the three alert types is enabled. It then
    // runs the permission checks and loads a home-screen interstitial only when none is loaded and
    // interstitials are not disabled.
    LaunchedEffect(key1 = Unit, block = {
        AnalyticsLogger.logTrackedEvent(context, "belritec_show")
        if (AlertType.IncomingCalls.isEnabled || AlertType.SMS.isEnabled || AlertType.Notification.isEnabled)
            FlashService.launcher.launchMainActivity(context)

        reqNotification()
        if (!InterstitialController.isLoaded() && !AdSettings.disableInterstitial) {
            InterstitialController.loadForHomeScreen("belritec")
        }
    })

    // A second observer for this page's logging and analytics, bound to the same owner and removed
    // the same way.
    DisposableEffect(owner, effect = {
        val lifeObserver = MainBelriTecPageLifecycleObserver(activity)
        owner.lifecycle.addObserver(lifeObserver)
        onDispose {
            owner.lifecycle.removeObserver(lifeObserver)
        }
    })

    //Main Home Screen
    LazyColumn(modifier = Modifier.statusBarPadding()) {
        // The banner row is added only while InitConfig reports no version change.
        if (!InitConfig.isVersionChanged())
            item {
                BannerAdComponent()
            }
        item {
            // The children get the State holders, not their values, so they can write request and
            // selectType and this page reacts on recomposition.
            FlashSwitchItem(
                flashEnabled = alertOpenStatusState,
                context = context,
                switchOn = requestState,
                selectedAlert = selectTypeState
            )
        }
        // One row per entry of alertTypes, so the pvg100 branch builds a single row.
        items(alertTypes.size) { index ->
            AlertTypeListItems(
                alertTypes = alertTypesState,
                context = context,
                switchOn = requestState,
                selectedAlert = selectTypeState,
                index = index
            )
        }
    }
    // Handles a request raised by a child; the flag is reset in both branches so one request is
    // acted on once. Example: a tap on the switch sets request to true; if canUseFlash returns
    // false, a long toast is shown and the alert status is forced back to false.
    if (request) {
        if (MainViewModel.canUseFlash(context)) {
            viewModel.setRequestPermission(true)
            request = false
        } else {
            Toast.makeText(
                context,
                LocaleStrings.stringResource(R.string.allow_camera_flash),
                Toast.LENGTH_LONG
            ).show()
            request = false
            viewModel.setAlertOpenStatus(false)
        }
    }
    // The flag is reset to false first so a later recomposition does not navigate again.
    // SetAllowPermissionTask(false, null) then runs on the IO dispatcher in the view model's
    // scope.
    if (allowPermission as Boolean) {
        viewModel.permissionAsked.value = false
        viewModel.viewModelScope.launch(Dispatchers.IO, block = SetAllowPermissionTask(false, null))
        // The params are a JSON string whose key is the AlertType class name, holding the ordinal
        // of the selected entry, plus from set to Main. If the default selection was never
        // changed, the ordinal of IncomingCalls is stored.
        AppPage.BelriTecDetail.params = JSONObject().apply {
            put(AlertType::class.simpleName!!, selectType.ordinal)
            put("from", "Main")
        }.toString()
        onJump.invoke(AppPage.BelriTecDetail)
    }
}


/**
 * Reports through result whether notifications are enabled and the decoded permission is granted.
 * If both already hold, it reports true straight away without showing anything.
 */
@Composable
fun PermissionRequest(
    result: (Boolean) -> Unit
) {
    val context = LocalContext.current

    /* Check Permission */
    fun check(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled() &&
        ContextCompat.checkSelfPermission(
            context,
            ConfigStrings.decode("", "")
        ) == PackageManager.PERMISSION_GRANTED

    if (!check(context)) {
        // An empty BackHandler swallows the back press while the dialog is shown, so the user has
        // to answer it.
        BackHandler {}
        // Turns true when the dialog is accepted and switches this composable into the
        // runtime-request flow below.
        var isAllowPermissionAtStart by remember {
            mutableStateOf(false)
        }
        LaunchedEffect(key1 = Unit) {
            AnalyticsLogger.logTrackedEvent(context, "phone_notification_show")
        }
        InfoDialog(
            R.drawable.img_permission_required,
            LocaleStrings.stringResource(R.string.camera_privacy_title, "\uD83D\uDC96\uD83D\uDC96", "✨✨"),
            LocaleStrings.stringResource(
                R.string.give_acess,
                LocaleStrings.stringResource(R.string.app_name),
                "\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F\uD83C\uDF1F"
            )
        ) {
            // Accepting resets AppSettingsHelper.hasLaunched and starts the request flow;
            // declining reports false at once without asking the system.
            if (it == true) {
                AppSettingsHelper.hasLaunched = false
                isAllowPermissionAtStart = true
                AnalyticsLogger.logTrackedEvent(context, "phone_notification_allow")
            } else {
                result(false)
            }
        }

        // Returns the class name of the top activity in the first running task, or null when the
        // service is missing, no task list is returned or the lookup throws. An empty task list
        // throws in get(0) and lands in the catch.
        fun topActivityName(context: Context): String? {
            return try {
                val activityManager =
                    context.getSystemService(ConfigStrings.decode("", "")) as ActivityManager?
                val runningTaskInfo = activityManager?.getRunningTasks(1)
                runningTaskInfo?.get(0)?.topActivity?.className
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (isAllowPermissionAtStart) {
            // Latest status from PermissionHandler, Idle until it reports; each change re-keys the
            // LaunchedEffect below.
            var menu by remember {
                mutableStateOf(PermissionHandler.Status.Idle)
            }
            val owner = LocalLifecycleOwner.current.lifecycle
            // Set once the user has been sent toward settings, so the next resume rechecks the
            // permissions and reports the result.
            var isNavigateSystemManageButton by remember {
                mutableStateOf(false)
            }
            // Reports the result once the user returns from the system settings screen; one
            // observer, so a recomposition does not add another
            owner.addObserver(remember(owner) { object : DefaultLifecycleObserver {
                override fun onResume(source: LifecycleOwner) {
                    // Only a resume after the flag was set reports; the flag is cleared first so
                    // that return is reported once.
                    if (isNavigateSystemManageButton) {
                        isNavigateSystemManageButton = false
                        result(check(context))
                    }
                    owner.removeObserver(this)
                }
            } })
            // Keyed on menu, so each new status runs once. Granted reports true. DeniedForever
            // opens app settings and sets the flag after 100 ms. Denied waits 200 ms and then
            // compares the top activity with MainActivity: if MainActivity is not on top, only the
            // flag is set; if it is, app settings are opened first.
            LaunchedEffect(key1 = menu, block = {
                when (menu) {
                    PermissionHandler.Status.Granted -> result(true)
                    /* Navigate Settings To Enable Manually */
                    PermissionHandler.Status.DeniedForever -> {
                        AppSettingsHelper.startAppSettings(context)
                        delay(100)
                        isNavigateSystemManageButton = true
                    }
                    PermissionHandler.Status.Denied -> {
                        delay(200)
                        val mainActivityName = MainActivity::class.java.canonicalName
                        val isTop = topActivityName(context) == mainActivityName
                        if (!isTop) isNavigateSystemManageButton = true
                        else {
                            AppSettingsHelper.startAppSettings(context)
                            delay(100)
                            isNavigateSystemManageButton = true
                        }
                    }
                    else -> Unit
                }
            })
            // On API 33 and later, POST_NOTIFICATIONS and READ_PHONE_STATE are requested together
            // and every status goes to menu. Below 33 only READ_PHONE_STATE is requested. If it is
            // granted, notifications are checked directly, and when they are off the user is sent
            // to app settings and the resume observer reports the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionHandler.Handle(
                    listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
                ) {
                    menu = it
                }
            } else {
                PermissionHandler.Handle(listOf(Manifest.permission.READ_PHONE_STATE)) {
                    if (it == PermissionHandler.Status.Granted) {
                        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                            result(true)
                        } else {
                            AppSettingsHelper.startAppSettings(context)
                            isNavigateSystemManageButton = true
                        }
                    } else {
                        menu = it
                    }
                }
            }
        }

    } else result(true)
}
