/*
 * Fills the screen with the brand's secondary colour and centres the app name on it in white 24sp
 * bold Inter; it takes no parameters and holds no state.
 */
package uninstall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme.BrandColors
import app.theme.InterFonts
import belritec.flashlight.flashalertapp.flashlightapp.R

/** The splash the uninstall shortcut shows for its two seconds before the uninstall guide opens. */
@Composable
fun WelcomeShortcutContent() {
    Box(Modifier.fillMaxSize().background(BrandColors.secondaryColor), contentAlignment = Alignment.Center) {
        // Copies the bold Inter style so that only the colour and size change and its other
        // attributes are kept.
        Text(stringResource(R.string.app_name), style = InterFonts.interBold.copy(color = Color.White, fontSize = 24.sp))
    }
}
