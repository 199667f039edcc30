/*
 * Renders the app-upgrade entry of a lazy list as a rounded card. The card holds a settings row
 * and, overlaid at its end, a red circular badge showing "1". Tapping the row runs
 * UpdateClickAction, which checks connectivity before touching the view model.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.theme.BrandColors
import app.theme.InterFonts
import app.viewmodel.MainViewModel

class AppUpgradeItemContent(
    private val activity: Activity,
    private val viewModel: MainViewModel
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The background is drawn with the same 12dp rounded shape that clip uses afterwards, so
        // the card and the row's content, ripple included, share the rounded corners.
        val boxModifier = Modifier
            .padding(top = 25.dp)
            .background(BrandColors.cardBackground, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))

        Box(modifier = boxModifier) {
            // A new action is built on each recomposition and holds the activity and view model it
            // needs when tapped.
            val updateAction = UpdateClickAction(activity, viewModel)
            SettingsClickRow(
                iconRes = R.drawable.icon_set_app_upgrade,
                textRes = R.string.settings_app_upgrade,
                padding = PaddingValues(
                    start = 17.dp,
                    top = 24.dp,
                    end = 17.dp,
                    bottom = 24.dp
                ),
                showDivider = false,
                onClick = updateAction
            )

            // Circular badge at the end of the row
            val alignedModifier = Modifier
                .padding(end = 30.dp)
                .align(Alignment.CenterEnd)
            // Order matters here. Size comes before clip and background, so the red fill is a 24dp
            // circle. The earlier padding and CenterEnd alignment place it 30dp in from the card's
            // end edge.
            val sizedModifier = alignedModifier.size(24.dp)
            val clipShape = CircleShape
            val clippedModifier = sizedModifier.clip(clipShape)
            val redModifier = clippedModifier.background(Color.Red, clipShape)
            val textStyle = InterFonts.badgeStyle.copy(
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            // The badge text is a fixed literal and is not read from the view model.
            Text(
                text = "1",
                modifier = redModifier,
                style = textStyle
            )
        }
    }
}
