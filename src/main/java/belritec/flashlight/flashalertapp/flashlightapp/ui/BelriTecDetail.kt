/*
 * Builds the alert detail page for one alert type read from the navigation route, bound to that
 * type's three live values in MainViewModel. Local state flags (switch tapped, test flash, preview
 * started, access dialog) are watched by effects. A switch tap turns the alert off or runs the
 * permission action, and the test-flash flag drives the preview effect. A lifecycle observer runs
 * the permission check on every resume, with a callback that turns the alert off if it is on.
 * Leaving the page calls previewFlash with false once a preview has started; system back and the
 * arrow icon both go through LaunchBackCoroutine.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.alert.AlertType
import app.alert.AppPage
import app.belritec.ui.BelriTecDetailEffect
import app.belritec.ui.BelriTecDetailPreviewEffect
import app.belritec.ui.BelriTecDetailLogger
import app.belritec.ui.LaunchBackCoroutine
import app.belritec.ui.PermissionCheckAction
import app.belritec.ui.PermissionGrantedAction
import app.belritec.ui.SettingsListContent
import app.belritec.ui.StartDurationChangeAction
import app.settings.AppSettings
import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import app.ui.switches.statusBarPadding
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.R
import dialog.InfoDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The detail page's lifecycle observer: runs the permission check on every resume. */
class `BelriTecDetailKt$BelriTecDetailPage$2$lifecycleObserver$1`(
    private val onResumed: () -> Unit
) : DefaultLifecycleObserver {
    /**
     * Forwards each resume of the observed lifecycle to the callback, including the resume
     * delivered when the observer is added to an owner that is already resumed.
     */
    override fun onResume(owner: LifecycleOwner) = onResumed()
}

/**
 * Alert detail page for one AlertType (AppPage.BelriTecDetail; arg {"AlertType": ordinal, "from": ...}):
 * the type's on/off switch, its on/off duration sliders and the test-flash row (SettingsListContent),
 * with the page effects of the parts beside it.
 */
@Composable
fun BelriTecDetailPage(
    navController: NavHostController,
    viewModel: MainViewModel,
    route: String,
    onJump: (AppPage) -> Unit
) {
    val context = LocalContext.current
    // The cast throws unless the composition's context is an Activity itself.
    val activity = context as Activity
    val owner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The route must be JSON, or JSONObject throws. The AlertType key is read as an ordinal, 0
    // when absent, and an ordinal outside the enum falls back to IncomingCalls. The when below
    // shows the enum has three constants, so {"AlertType": 9} gives IncomingCalls. The result is
    // remembered per route, so the JSON is parsed again only when the route changes.
    val type = remember(route) {
        AlertType.values().getOrElse(JSONObject(route).optInt(AlertType::class.simpleName!!, 0)) { AlertType.IncomingCalls }
    }
    // The view model's live values of this type: switch, on duration, off duration
    val (enabledData, onData, offData) = when (type) {
        // The when has no else, so a new AlertType constant will not compile until it gets its own
        // three fields here.
        AlertType.IncomingCalls -> Triple(viewModel.vibrateEnabled, viewModel.brightnessLevel, viewModel.sensitivity)
        AlertType.SMS -> Triple(viewModel.soundEnabled, viewModel.delayValue, viewModel.intervalValue)
        AlertType.Notification -> Triple(viewModel.screenFlashEnabled, viewModel.lightLevel, viewModel.flashRate)
    }
    // The casts require these fields to be MutableLiveData of these types. Until a LiveData holds
    // a value, its state shows the type's own stored value (isEnabled, brightness, speed).
    val enabledState: State<Boolean> = (enabledData as MutableLiveData<Boolean>).observeAsState(type.isEnabled)
    val onState: State<Float> = (onData as MutableLiveData<Float>).observeAsState(type.brightness)
    val offState: State<Float> = (offData as MutableLiveData<Float>).observeAsState(type.speed)
    val switchTapped = remember { mutableStateOf(false) }
    val testFlash = remember { mutableStateOf(false) }
    // Takes the on and off durations only at first composition; later changes to onState or
    // offState reach it only through code that writes it.
    val range = remember { mutableStateOf(Pair(onState.value, offState.value)) }
    // Shared with StartDurationChangeAction and the preview effect, which both receive this same
    // holder.
    val previewJob = remember { mutableStateOf<Job?>(null) }
    val fromState = remember { mutableStateOf("") }
    val isFirstOpen = remember { mutableStateOf(AppSettings.instance.autoRotate) }
    val handled = remember { mutableStateOf(false) }
    val accessDialog = remember { mutableStateOf(false) }
    val accessGranted = remember { mutableStateOf(false) }
    val previewStarted = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    val backStackEntry = navController.currentBackStackEntryAsState()
    // Rebuilt only when the type changes. It captures the shared states, so the slider action and
    // the preview effect see the same job, range and test-flash flag.
    val onSettingsClick = remember(type) {
        StartDurationChangeAction(scope, previewJob, testFlash, range, onState, offState, viewModel, activity, type)
    }

    // Runs when the page enters composition and again only if the route yields another type.
    LaunchedEffect(type) {
        BelriTecDetailEffect({}, activity, type, context, fromState, route, isFirstOpen, viewModel, handled)
    }
    // Keyed on the switch value, so it runs once on open and again after each change.
    LaunchedEffect(enabledState.value) {
        BelriTecDetailLogger(context, type, enabledState, viewModel)
    }
    // Test flash: on starts the preview with this type's durations, off stops it
    LaunchedEffect(testFlash.value) {
        // On first composition both flags are false, so nothing runs. Once testFlash turns true,
        // previewStarted stays true, and every later toggle, including back to false, reaches the
        // preview effect.
        if (testFlash.value || previewStarted.value) {
            previewStarted.value = true
            // A new false state is created on each run, so this page never sees the callee's
            // writes to it.
            BelriTecDetailPreviewEffect(mutableStateOf(false), testFlash, previewJob, viewModel, activity, type)
        }
    }
    // A switch tap: off when on; on (with the follow-up permission steps) when off
    LaunchedEffect(switchTapped.value) {
        // The flag is cleared before acting, so the next tap sets it to true again and restarts
        // this effect. Without the reset, a second tap would write true over true and nothing
        // would run.
        if (switchTapped.value) {
            switchTapped.value = false
            // Reads the current switch value: when on, the alert is turned off directly; when off,
            // the permission action runs, and it receives the access-dialog flag.
            if (enabledState.value) viewModel.setAlertEnabled(type, false)
            else PermissionGrantedAction(viewModel, type, onJump, fromState, activity, accessDialog, context)()
        }
    }
    DisposableEffect(owner) {
        // Returns the launched Job; the alert is turned off only if the type is still enabled when
        // the coroutine runs.
        val onPermissionMissing: () -> Job = { scope.launch { if (type.isEnabled) viewModel.setAlertEnabled(type, false) } }
        val observer = `BelriTecDetailKt$BelriTecDetailPage$2$lifecycleObserver$1`(
            PermissionCheckAction(backStackEntry, activity, onPermissionMissing, viewModel, type)
        )
        owner.lifecycle.addObserver(observer)
        // Runs when the owner changes or the page leaves composition. The observer is removed
        // first; then, if a preview was ever started, previewFlash gets false with the type's
        // stored brightness and speed.
        onDispose {
            owner.lifecycle.removeObserver(observer)
            if (previewStarted.value) viewModel.previewFlash(activity, false, type.brightness, type.speed)
        }
    }
    // Builds the same LaunchBackCoroutine as the arrow icon below, so both paths share the loading
    // and switchTapped states.
    BackHandler {
        LaunchBackCoroutine(scope, type, context, enabledState, mutableStateOf(false), switchTapped, testFlash,
            navController, activity, loading)()
    }

    LazyColumn(modifier = Modifier.statusBarPadding()) {
        item {
            Row(Modifier.padding(start = 19.dp, top = 20.dp, end = 19.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painterResource(R.drawable.icon_arrow_left), "",
                    Modifier.size(24.dp).clickable {
                        LaunchBackCoroutine(scope, type, context, enabledState, mutableStateOf(false), switchTapped,
                            testFlash, navController, activity, loading)()
                    },
                    tint = Color.White
                )
                Text(
                    LocaleStrings.stringResource(type.titleRes), Modifier.padding(start = 10.dp),
                    style = InterFonts.titleStyle.copy(color = Color.White, fontSize = 20.sp)
                )
            }
        }
        // Invokes the returned builder with this LazyColumn scope, adding the setting items under
        // the title row.
        SettingsListContent(type, enabledState, switchTapped, context, onState, offState, testFlash, range,
            onSettingsClick, viewModel).invoke(this)
    }

    // Notification-listener access for the SMS / notification alerts
    if (accessDialog.value) {
        // Composed while accessDialog is true. The result handler clears the flag first, so the
        // dialog leaves on the next composition.
        InfoDialog(
            R.drawable.img_permission_required,
            LocaleStrings.stringResource(R.string.notification_access_title),
            LocaleStrings.stringResource(R.string.notification_access_message, LocaleStrings.stringResource(R.string.app_name))
        ) {
            accessDialog.value = false
            // Only a result of exactly true counts as granted; null or false turns this type's
            // alert off.
            PermissionResultHandler(context, scope, { granted -> if (!granted) viewModel.setAlertEnabled(type, false) },
                accessGranted).invoke(it == true)
        }
    }
}

/** Call form for the decompiled caller (BelriTecDetailPageContent), which passes the Composer itself. */
@Suppress("UNCHECKED_CAST")
@JvmName("BelriTecDetailPageWithComposer")
fun BelriTecDetailPage(
    navController: NavHostController,
    viewModel: MainViewModel,
    route: String,
    onJump: (AppPage) -> Unit,
    composer: Composer,
    changed: Int
) {
    // Wraps the page in a composable lambda and calls it as a function of Composer and Int,
    // passing 1 as the change flags.
    val content: @Composable () -> Unit = { BelriTecDetailPage(navController, viewModel, route, onJump) }
    (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
}
