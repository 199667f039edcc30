/*
 * Composable for one lazy-list entry. It emits a tappable rounded white label row of rich text
 * with inline icons, followed by a rounded, dimmed panel of three setting switches for sound,
 * vibration and mute. Each switch shows a State passed in by the caller and gets its own handler
 * built from the shared MainViewModel. Tapping the label passes the soundEnabled state to
 * SetFlagTrue. The Row and Column are emitted directly, with no wrapping layout of their own.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.InterFonts
import app.theme.BrandColors
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.R

@Composable
internal fun LazyItemScope.SoundModeItem(
    soundEnabled: MutableState<Boolean>,
    textStyle: AnnotatedString,
    iconLabels: Map<String, InlineTextContent>,
    soundChecked: State<Boolean>,
    vibrateChecked: State<Boolean>,
    muteChecked: State<Boolean>,
    viewModel: MainViewModel,
) {
    // Modifier order matters here. The first padding is outer margin outside the white background.
    // clip comes after background so it bounds the click indication. The last padding is inner
    // spacing that stays inside the clickable area.
    Row(
        modifier = Modifier
            .padding(horizontal = 11.dp, vertical = 6.dp)
            .background(Color.White, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .clickable(onClick = remember(soundEnabled) { SetFlagTrue(soundEnabled) })
            .padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // The text is drawn black at 50% alpha in the body font at 15 sp; iconLabels supplies the
        // inline content that the annotated string references.
        Text(
            text = textStyle,
            inlineContent = iconLabels,
            style = InterFonts.bodyStyle.copy(
                color = Color.Black.copy(alpha = 0.5f),
                fontSize = 15.sp
            )
        )
    }
    Column(
        modifier = Modifier
            .background(BrandColors.surfaceDim, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .padding(horizontal = 17.dp, vertical = 24.dp)
    ) {
        // Unlike the remembered click handler, these three switch handlers are constructed anew on
        // every recomposition.
        SettingSwitchItem(
            R.drawable.icon_set_sound,
            R.string.setting_sound_enabled,
            soundChecked,
            Modifier.fillMaxWidth(),
            SoundModeSwitchHandler(viewModel)
        )
        // The 22 dp top padding on the second and third switches spaces them below the full-width
        // first switch.
        SettingSwitchItem(
            R.drawable.icon_set_vibrate,
            R.string.setting_vibration_relative,
            vibrateChecked,
            Modifier.padding(top = 22.dp),
            VibrateModeSwitchHandler(viewModel)
        )
        SettingSwitchItem(
            R.drawable.icon_set_mute,
            R.string.setting_set_to_mute,
            muteChecked,
            Modifier.padding(top = 22.dp),
            MuteModeSwitchHandler(viewModel)
        )
    }
}
