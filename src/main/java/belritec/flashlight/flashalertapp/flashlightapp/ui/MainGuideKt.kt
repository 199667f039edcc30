/*
 * Composes the permission guide page: a title, an optional power-settings tip, one row per
 * GuideSlide entry, an action item, and a power-settings dialog. The shared states are created
 * once per composition and passed into the item builders and the dialog. These are the dialog
 * flags, the saved link origin and the battery-optimization flag. Two lifecycle observers are
 * registered for as long as the page stays composed. Whenever the page resumes, the battery flag
 * is re-read, so the tip's visibility follows changes the user makes in system settings.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import app.logging.AnalyticsLogger
import android.app.Activity
import android.graphics.Point
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.ConfigStrings
import app.permission.PermissionManager
import dialog.PowerSettingDialog
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.alert.AppPage
import androidx.compose.runtime.currentComposer
import app.belritec.ui.ActionItemComposables
import app.alert.GuideSlide
import org.json.JSONObject
import theme.InterMedium
import theme.InterRegular
import theme.ItemBackground
import app.ui.switches.LocaleStrings
import app.ui.switches.statusBarPadding

/**
 * The row's background is drawn before clip, and clickable is applied before the inner padding. As
 * a result, the whole rounded area, padding included, takes taps and bounds the ripple. The text
 * takes weight(1f), so both icons keep their natural size and long text wraps between them.
 */
@Composable
fun GuideRow(text: AnnotatedString, onClick: () -> Unit) {
    Row(modifier = Modifier
        .wrapContentHeight(Alignment.CenterVertically)
        .padding(top = 12.dp)
        .background(ItemBackground, RoundedCornerShape(12.dp))
        .clip(RoundedCornerShape(12.dp))
        .clickable { onClick() }
        .padding(start = 15.dp, top = 20.dp, end = 10.dp, bottom = 20.dp)
    ) {
            Icon(painter = painterResource(R.drawable.icon_guide_question), contentDescription = "", modifier = Modifier.align(Alignment.CenterVertically))
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 20.dp, end = 23.dp)
                    .wrapContentHeight()
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                style = InterRegular.copy(color = Color.White, fontSize = 16.sp)
            )

            Icon(painter = painterResource(R.drawable.icon_general_arrow), contentDescription = "", modifier = Modifier.align(Alignment.CenterVertically))
    }
}

@Composable
fun MainGuidePage(
    argJsonString: String,
    onJump: (AppPage) -> Unit
) {

    // The cast throws ClassCastException when the composition is not hosted directly by an
    // Activity context.
    val activity = LocalContext.current as Activity
    val layoutDirection = LocalLayoutDirection.current
    // 获取 lifecycleOwner
    val lifecycleOwner = LocalLifecycleOwner.current
    val density = LocalDensity.current.density
    ConfigStrings.getString("K28HdDx4dA==", "tpHiYFOq")
    // getRealSize reports the full display in pixels, including system bars. The resulting width
    // is handed to the tip item.
    val windowManager = activity.getSystemService(WindowManager::class.java) as WindowManager
    val point = Point()
    windowManager.defaultDisplay.getRealSize(point)
    val screenWidth = point.x
    // Only urlLink survives configuration changes through rememberSaveable. The other states below
    // are reset when the activity is recreated.
    val urlLink = rememberSaveable { mutableStateOf("") }
    // Offset.Zero is the initial value of this shared offset state, which the tip item and the
    // dialog both receive.
    val showGrantedDialog = remember { mutableStateOf(Offset.Zero) }
    val showPowerSettingDialog = remember { mutableStateOf(false) }
    val permissionChanged = remember {
        mutableStateOf(
            PermissionManager.getInstance().isBatteryOptimizationIgnored(activity)
        )
    }
    // Runs once each time the page enters composition. If urlLink already holds "GuideDetail", it
    // is cleared. Otherwise it is set from the "from" key of argJsonString. For example,
    // {"from":"home"} gives "home" and {} gives "". Malformed JSON makes the JSONObject
    // constructor throw, and nothing here catches it.
    LaunchedEffect(Unit) {
        AnalyticsLogger.defaultInstance.logPlainEvent(activity, "guide_show")
        AnalyticsLogger.logSilentEvent(activity, "guide_show_deskUninstall")
        urlLink.value = if (urlLink.value == "GuideDetail") ""
        else JSONObject(argJsonString).optString("from", "")
    }

    // Keyed on lifecycleOwner, so a new owner unregisters both observers from the old lifecycle
    // and registers them on the new one.
    DisposableEffect(lifecycleOwner) {
        // Refreshes the permission state when the page comes back to the foreground
        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    permissionChanged.value =
                        PermissionManager.getInstance().isBatteryOptimizationIgnored(activity)
                }
            }
        }
        // This observer receives the same permissionChanged state as the anonymous observer above,
        // so both work on one shared flag.
        val pageObserver = MainGuideLifecycleObserver(activity, permissionChanged)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        lifecycleOwner.lifecycle.addObserver(pageObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            lifecycleOwner.lifecycle.removeObserver(pageObserver)
        }
    }

    Column(modifier = Modifier
        .padding(horizontal = 19.dp)) {

        val title = LocaleStrings.stringResource(R.string.permission_guide)
        Text(
            modifier = Modifier
                .padding(top = 20.5.dp, bottom = 12.dp)
                .statusBarPadding(),
            text =  title,
            style = InterMedium.copy(color = Color.White, fontSize = 18.sp)
        )
        LazyColumn {
            // The tip shows when a permission config exists and battery optimization is not yet
            // ignored, or whenever autoInfo has a non-null intent. For example, with a config, a
            // null autoInfo and the flag turning true on resume, the tip disappears at the next
            // recomposition.
            if ((PermissionManager.getInstance().hasPermissionConfig() && !permissionChanged.value)
                || PermissionManager.getInstance().autoInfo?.intent != null
            ) {
                item {
                    // The builder captures the shared states, layout direction, screen width and
                    // density. It is then invoked with the current item scope, the current
                    // composer and 0.
                    PowerSettingsTipItem(
                        showPowerSettingDialog,
                        showGrantedDialog,
                        layoutDirection,
                        screenWidth,
                        density,
                        permissionChanged,
                        activity
                    )(this, currentComposer, 0)
                }
            }
            // Produces one row per GuideSlide constant, passing the index along with onJump and
            // urlLink to the renderer.
            items(GuideSlide.values().size) { index ->
                GuideItemRenderer(activity, onJump, urlLink)(this, index, currentComposer, 0)
            }
            item {
                ActionItemComposables.ActionItemContent(this, currentComposer, 0)
            }
        }
    }
    // The dialog sits outside the Column and is driven by the same two states as the tip item. Its
    // message is a string resource, referenced by numeric id, formatted with the localized
    // go_to_setting text.
    PowerSettingDialog(
        showPowerSettingDialog,
        showGrantedDialog,
        activity.getString(2131820659, activity.getString(R.string.go_to_setting))
    )
}
