/*
 * Builds the settings tab as one scrolling list from MainViewModel's live values, showing the
 * upgrade card only while adLoaded is true. Switch states are observed here and passed down to the
 * card composables. A lifecycle observer stays tied to the page while it is composed. The
 * sound-mode tip ends with an inline question icon that receives tipAnchor, and PowerSettingDialog
 * is given the same anchor and the showTip flag.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.alert.AppPage
import dialog.PowerSettingDialog
import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import app.ui.switches.statusBarPadding
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * The settings tab (AppPage.MainSettings): the settings cards in one list, in the order of the
 * other tabs' pages (title, then cards): app upgrade (while an upgrade is offered), ringer-mode
 * switches with their tip, energy saver, language, the rate/policy/share/feedback card and the
 * version text. The tip's "?" opens the same bubble as the guide tab's power tip.
 */
@Composable
fun MainSettingsPage(viewModel: MainViewModel, onJump: (AppPage) -> Unit) {
    // The cast throws unless the page is hosted directly in an Activity.
    val activity = LocalContext.current as Activity
    val owner = LocalLifecycleOwner.current
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current.density
    // The screen width in pixels, the density factor and the layout direction are all handed to
    // the question icon.
    val screenWidth = activity.resources.displayMetrics.widthPixels

    // Each state reads false until its LiveData holds a value.
    val canUpgrade = viewModel.adLoaded.observeAsState(false)
    val soundChecked = viewModel.vibrationOn.observeAsState(false)
    val vibrateChecked = viewModel.notifyEnabled.observeAsState(false)
    val muteChecked = viewModel.keepAwake.observeAsState(false)
    val stopOn = viewModel.silentMode.observeAsState(false)
    val batteryOn = viewModel.proximityEnabled.observeAsState(false)

    val showTip = remember { mutableStateOf(false) }
    val tipAnchor = remember { mutableStateOf(Offset.Zero) }
    val rateHidden = remember { mutableStateOf(false) }

    // The observer is added once per lifecycle owner and removed when the page leaves composition
    // or the owner changes.
    DisposableEffect(owner) {
        val observer = MainSettingsLifecycleObserver(activity)
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }

    // The id "inlineContent" must match the key in tipIcon; otherwise the placeholder renders
    // nothing.
    val tipText = buildAnnotatedString {
        append(LocaleStrings.stringResource(R.string.sound_mode_tip))
        append("  ")
        appendInlineContent("inlineContent")
    }
    val tipIcon = mapOf(
        "inlineContent" to InlineTextContent(Placeholder(18.sp, 18.sp, PlaceholderVerticalAlign.Center)) {
            QuestionIconContent(tipAnchor, layoutDirection, screenWidth, density)(it)
        }
    )

    LazyColumn(modifier = Modifier.statusBarPadding().padding(horizontal = 19.dp)) {
        item {
            Text(
                modifier = Modifier.padding(top = 20.5.dp, bottom = 12.dp),
                text = LocaleStrings.stringResource(R.string.tab_settings),
                style = InterFonts.interMedium.copy(color = Color.White, fontSize = 18.sp)
            )
        }
        if (canUpgrade.value == true) {
            // Invokes the returned builder with this item scope, so the card is drawn inside the
            // item.
            item { AppUpgradeItemContent(activity, viewModel)(this) }
        }
        item { SoundModeItem(showTip, tipText, tipIcon, soundChecked, vibrateChecked, muteChecked, viewModel) }
        item { StopAndBatteryItem(stopOn, batteryOn, viewModel) }
        item { LanguageItem(onJump) }
        // rateHidden is plain remembered state, so it returns to false each time the page enters
        // composition.
        item { SettingsItemsContent(rateHidden, viewModel, activity)(this) }
        // Gets 0 and an empty click action.
        item { VersionTextContent(0) {}(this) }
    }
    // Composed after the list, so it draws above it; it shares showTip and tipAnchor with the
    // question icon.
    PowerSettingDialog(showTip, tipAnchor, LocaleStrings.stringResource(R.string.sound_mode_tip_detail))
}
