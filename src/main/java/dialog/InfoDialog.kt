/*
 * Shows a permission explainer in a modal Compose Dialog: a rounded card with a picture, a bold
 * title, a message and a full-width pill button. The caller gets its answer through onResult: true
 * from the button, or null when the dialog is dismissed by a back press or a tap outside. This
 * code never sends false.
 */
package dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.theme.BrandColors
import app.theme.InterFonts
import belritec.flashlight.flashalertapp.flashlightapp.R

/**
 * Permission explainer: picture, title, message and one button. The button reports true;
 * dismissing the dialog reports null.
 */
@Composable
fun InfoDialog(@DrawableRes image: Int, title: String, message: String, onResult: (Boolean?) -> Unit) {
    // Dialog keeps no shown state of its own, so it stays up for as long as the caller keeps
    // composing InfoDialog, even after onResult fires.
    Dialog(onDismissRequest = { onResult(null) }) {
        // Clip comes before background so the fill takes the 16dp rounded corners, and padding
        // comes last so the 20dp inset sits inside the fill.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(BrandColors.tertiaryColor)
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The image is fixed at a 120dp square and has no content description, so
            // accessibility services treat it as decorative.
            Image(painterResource(image), null, Modifier.size(120.dp))
            Text(title, style = InterFonts.interBold.copy(color = Color.White, fontSize = 18.sp), textAlign = TextAlign.Center)
            // The message wraps to the card width, and long text makes the card taller because the
            // column does not scroll.
            Text(message, style = InterFonts.interRegular.copy(color = Color.White, fontSize = 14.sp), textAlign = TextAlign.Center)
            // Clip before background and clickable makes a pill with a 24dp radius, half its 48dp
            // height, and clips the ripple to the same shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(BrandColors.primaryColor)
                    .clickable { onResult(true) },
                contentAlignment = Alignment.Center
            ) {
                // The label comes from string resources, so it follows the app's locale.
                Text(stringResource(R.string.info_dialog_allow), style = InterFonts.interMedium.copy(color = Color.Black, fontSize = 16.sp))
            }
        }
    }
}
