/*
 * Builds the flashlight screen as one composable. It reads the SOS flag, two slider levels and a
 * visibility flag from MainViewModel as Compose state. Each user change is written straight back
 * to that LiveData, then handed to a task launched on Dispatchers.IO in viewModelScope. An empty
 * 188 dp slot in the column records its own top and height in dp, and the round flashlight image
 * drawn last in the outer Box uses those values to sit over that slot. When the visibility flag is
 * true, a dark overlay with a lock icon and text covers the controls, the image shows its on
 * drawable, and a tap first calls MainViewModel.shouldShowInterstitial.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import app.ads.BannerAd
import app.ads.PrimaryAdCard
import app.ads.SecondaryAdCard
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import bootstrap.InitConfig
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.identity.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.AnalyticsLogger
import app.settings.ScreenSize
import app.ui.switches.BrightnessSlider
import app.ui.switches.CustomSwitch
import app.ui.switches.PermissionType
import app.ui.switches.LocaleStrings
import app.ui.switches.statusBarPadding
import app.theme.BrandColors
import app.theme.InterFonts
import app.viewmodel.MainViewModel
import app.viewmodel.SetMainOffDurationTask
import app.viewmodel.SetMainOnDurationTask
import app.viewmodel.SetMainStatusTask

@Composable
fun MainFlashlightPage(viewModel: MainViewModel) {
    // The cast throws ClassCastException unless the page is hosted by an Activity. That Activity
    // is then passed to analytics, the lifecycle observer and toggleFlash.
    val context = LocalContext.current as Activity
    val density = LocalDensity.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // The initial values apply only until each LiveData delivers a value. observeAsState observes
    // with the current lifecycle owner, so updates arrive only while that owner is at least
    // started.
    val sosEnabledState = viewModel.sosEnabled.observeAsState(initial = false)
    val fadeLevelState = viewModel.fadeLevel.observeAsState(initial = 0.5f)
    val colorLevelState = viewModel.colorLevel.observeAsState(initial = 0.5f)
    // progressVisible drives three things below: the dark overlay, which flashlight drawable is
    // shown, and whether a tap requests an interstitial.
    val testOpenState = viewModel.progressVisible.observeAsState(initial = false)

    // Both hold dp values and start at 0, so the flashlight image has zero size until the slot
    // below is laid out. Writing these states from onGloballyPositioned then triggers the
    // recomposition that places the image.
    val anchorHeight = remember { mutableStateOf(0.0f) }
    val anchorTop = remember { mutableStateOf(0.0f) }

    // Keyed on Unit, so both events fire once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        AnalyticsLogger.logPlainEvent(context, "flashlight_show")
        AnalyticsLogger.log(context, "flashlight_show_deskFL")
    }

    // Keyed on lifecycleOwner, so if the owner changes, onDispose removes both observers from the
    // old lifecycle before they are added to the new one. Leaving the composition removes them as
    // well.
    DisposableEffect(lifecycleOwner) {
        val lifecycleObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            }
        }
        val pageObserver = MainFlashlightLifecycleObserver(context)
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        lifecycleOwner.lifecycle.addObserver(pageObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            lifecycleOwner.lifecycle.removeObserver(pageObserver)
        }
    }

    Box {
        Column(modifier = Modifier.statusBarPadding()) {
            Spacer(modifier = Modifier.height(67.dp))
            // Measures the slot the flashlight button is drawn over.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(188.dp)
                    .onGloballyPositioned { coordinates ->
                        anchorTop.value = coordinates.positionInParent().y / density.density
                        // positionInParent is measured inside the padded Column, which is why the
                        // image reapplies statusBarPadding before offsetting by this value. Pixels
                        // become dp by dividing by density, for example 517 px / 2.75 = 188 dp.
                        anchorHeight.value = coordinates.size.height / density.density
                    }
            )

            Spacer(modifier = Modifier.height(62.5.dp))

            Box(modifier = Modifier.wrapContentHeight(Alignment.Bottom)) {
                Column {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 19.dp)
                            .wrapContentHeight()
                    ) {
                        Text(
                            text = LocaleStrings.stringResource(R.string.sos),
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .weight(1f)
                                .wrapContentSize(Alignment.CenterStart),
                            style = InterFonts.interBold.copy(color = Color.White, fontSize = 18.sp)
                        )
                        // The LiveData is set first so the switch redraws at once. The task runs
                        // in viewModelScope on the IO dispatcher, so leaving this page does not
                        // cancel it.
                        CustomSwitch(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            width = 50.dp,
                            height = 28.dp,
                            defaultStartOffset = 1.dp,
                            defaultTopOffset = 2.dp,
                            checked = sosEnabledState,
                            onCheckedChange = { enabled ->
                                viewModel.sosEnabled.value = enabled
                                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetMainStatusTask(enabled))
                            }
                        )
                    }

                    Column(
                        modifier = Modifier
                            .padding(top = 16.dp, bottom = 20.dp)
                            .padding(horizontal = 19.dp)
                            .background(BrandColors.primaryColor, RoundedCornerShape(12.dp))
                            .padding(horizontal = 17.dp)
                    ) {
                        // The fade-in slider pairs fadeLevel with SetMainOnDurationTask, while the
                        // fade-out slider below pairs colorLevel with SetMainOffDurationTask.
                        BrightnessSlider(
                            iconId = R.drawable.icon_set_flash_on,
                            textId = R.string.fade_in,
                            brightness = fadeLevelState,
                            paddingValues = PaddingValues(top = 33.dp),
                            onChangeBrightness = { value ->
                                viewModel.fadeLevel.value = value
                                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetMainOnDurationTask(value))
                            }
                        )

                        BrightnessSlider(
                            iconId = R.drawable.icon_set_flash_off,
                            textId = R.string.fade_out,
                            brightness = colorLevelState,
                            paddingValues = PaddingValues(top = 30.dp, bottom = 32.dp),
                            onChangeBrightness = { value ->
                                viewModel.colorLevel.value = value
                                viewModel.viewModelScope.launch(Dispatchers.IO, block = SetMainOffDurationTask(value))
                            }
                        )
                    }
                }
            }

            // The banner is composed only when isVersionChanged() returns false. While it keeps
            // returning false, the padding conditions below resolve to 9 dp at the bottom and 19
            // dp on each side.
            if (!InitConfig.isVersionChanged()) {
                BannerAd(
                    modifier = Modifier
                        .padding(bottom = (if (InitConfig.isVersionChanged()) 0 else 9).dp)
                        .padding(horizontal = (if (InitConfig.isVersionChanged()) 0 else 19).dp)
                        .fillMaxWidth(),
                    compact = false,
                    placement = "native_light_f|native_light_s",
                    primaryCard = PrimaryAdCard,
                    secondaryCard = SecondaryAdCard
                )
            }
        }

        // Box children draw in order, so this 90% black layer covers the controls column but stays
        // under the flashlight image drawn last.
        if (testOpenState.value) {
            Box(
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.9f))
                    .fillMaxSize()
                    .clickable(enabled = false, onClick = NoOpAction)
            )
            // When ScreenSize.largerSide is below the dp_700 dimension converted to whole pixels,
            // the lock message sits 100 dp above the bottom; otherwise it sits 185 dp above.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight(Alignment.Bottom)
                    .padding(
                        bottom = if (ScreenSize.largerSide < AppContextHolder.getApp().resources
                                .getDimensionPixelOffset(R.dimen.dp_700)
                        ) 100.dp else 185.dp
                    )
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_flashlight_lock),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 25.dp),
                    tint = Color.White
                )
                Text(
                    text = LocaleStrings.stringResource(R.string.option),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 21.dp),
                    minLines = 2,
                    style = InterFonts.interBold.copy(
                        color = Color.White,
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }

        // The image fills the screen, takes the same status bar padding as the column, centers at
        // the top, moves down by anchorTop and becomes a square of side anchorHeight, so it covers
        // the measured slot. Clipping before clickable keeps the ripple circular, and the final 4
        // dp padding insets the picture inside the tap area.
        Image(
            painter = painterResource(
                id =
                    if (testOpenState.value) {
                        R.drawable.icon_flashlight_on
                    } else {
                        R.drawable.icon_flashlight_off
                    }
            ),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .statusBarPadding()
                .wrapContentSize(Alignment.TopCenter)
                .offset(y = anchorTop.value.dp)
                .size(anchorHeight.value.dp)
                .background(Color.Transparent, CircleShape)
                .clip(CircleShape)
                .clickable {
                    // An interstitial is requested only while the overlay is shown, and before
                    // toggleFlash runs. toggleFlash and the click event run on every tap either
                    // way.
                    if (testOpenState.value) {
                        MainViewModel.shouldShowInterstitial(context, PermissionType.OnDemand)
                    }
                    viewModel.toggleFlash(context, false)
                    AnalyticsLogger.logPlainEvent(context, "flashlight_button_click")
                }
                .padding(4.dp),
            contentScale = ContentScale.FillHeight
        )
    }
}
