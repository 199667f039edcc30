/*
 * Provides the two row layouts the settings cards are built from: a clickable row with icon, label
 * and trailing arrow, and a row that ends in CustomSwitch. In both rows the label has weight 1, so
 * it takes the space between the fixed-size icon and the arrow or switch. The leading icon is
 * drawn in its own colours.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.InterFonts
import app.ui.switches.CustomSwitch
import app.ui.switches.stringResource
import belritec.flashlight.flashalertapp.flashlightapp.R

// Rows of the settings cards (SettingsItemsContent, AppUpgradeItemContent, LanguageItem,
// SoundModeItem, StopAndBatteryItem).

/** A tappable settings row: icon, label, arrow; a thin divider under it when [showDivider]. */
@Composable
fun SettingsClickRow(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    padding: PaddingValues,
    showDivider: Boolean,
    onClick: () -> Unit
) {
    // The whole column is the click target, divider included, so the padding area reacts to taps
    // too.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        // The caller's padding applies inside the clickable area, around the row content only.
        Row(Modifier.fillMaxWidth().padding(padding), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(iconRes), null, Modifier.size(24.dp), tint = Color.Unspecified)
            Text(
                stringResource(textRes),
                Modifier.padding(start = 12.dp).weight(1f),
                style = InterFonts.interRegular.copy(color = Color.White, fontSize = 16.sp)
            )
            // The arrow is tinted half-transparent white, while the leading icon keeps its own
            // colours.
            Icon(painterResource(R.drawable.icon_general_arrow), null, Modifier.size(16.dp), tint = Color.White.copy(alpha = 0.5f))
        }
        if (showDivider) {
            // Inset 17 dp on each side, outside the caller's row padding.
            HorizontalDivider(Modifier.padding(horizontal = 17.dp), thickness = 0.5.dp, color = Color.White.copy(alpha = 0.1f))
        }
    }
}

/** A settings row with a switch: icon, label and the app's CustomSwitch. */
@Composable
fun SettingSwitchItem(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    checked: State<Boolean>,
    modifier: Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    // The caller's modifier comes first, so any padding it carries is applied before fillMaxWidth.
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(iconRes), null, Modifier.size(24.dp), tint = Color.Unspecified)
        Text(
            stringResource(textRes),
            Modifier.padding(start = 12.dp, end = 8.dp).weight(1f),
            style = InterFonts.interRegular.copy(color = Color.White, fontSize = 16.sp)
        )
        // The switch is 50 by 28 dp. onCheckedChange is passed straight through, so the row itself
        // never writes checked.
        CustomSwitch(Modifier, 50.dp, 28.dp, 1.dp, 2.dp, checked, onCheckedChange)
    }
}
