/*
 * Renders the energy-saver section of a lazy list: a dimmed, localized heading followed by a
 * rounded card holding two SettingSwitchItem rows. The first row shows flashEnabled and the second
 * shows batteryOn. Each row sends its changes to a handler built on the same MainViewModel, so
 * both toggles act through one view model instance.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.localizedString
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.theme.BrandColors
import app.theme.InterFonts
import app.viewmodel.MainViewModel

@Composable
internal fun LazyItemScope.StopAndBatteryItem(
    flashEnabled: State<Boolean>,
    batteryOn: State<Boolean>,
    permissionHelper: MainViewModel
) {
    val energySaverStr: String = localizedString(R.string.energySaver)
    Text(
        text = energySaverStr,
        modifier = Modifier
            .padding(top = 30.dp, bottom = 10.dp)
            .padding(horizontal = 19.dp),
        style = InterFonts.baseStyle.copy(
            color = Color.White.copy(alpha = 0.5f),
            fontSize = 15.sp
        )
    )
    // Padding comes after background and clip, so it insets the rows inside the card instead of
    // adding space around it.
    Column(
        modifier = Modifier
            .background(BrandColors.cardBackground, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .padding(horizontal = 17.dp, vertical = 24.dp)
    ) {
        // The stop row's value comes from flashEnabled, and toggling it calls a
        // VibrateChangeHandler built on permissionHelper.
        SettingSwitchItem(
            R.drawable.icon_set_stop,
            R.string.stop,
            flashEnabled,
            Modifier,
            VibrateChangeHandler(permissionHelper)
        )
        // This row sits 22dp below the first; it shows batteryOn and sends toggles to a
        // MuteChangeHandler built on the same permissionHelper.
        SettingSwitchItem(
            R.drawable.icon_set_battery,
            R.string.batterySaver,
            batteryOn,
            Modifier.padding(top = 22.dp),
            MuteChangeHandler(permissionHelper)
        )
    }
}
