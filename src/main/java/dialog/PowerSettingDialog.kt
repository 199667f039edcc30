/*
 * Shows a short tip in a popup bubble, driven by two states the caller owns: show decides whether
 * anything is composed, and anchor sets the position. The popup closes itself by writing false
 * into show when the user taps outside it or presses back.
 */
package dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.theme.InterFonts
import kotlin.math.roundToInt

/** Tip bubble shown at [anchor] (window position of the "?" icon) while [show] is true; a tap outside closes it. */
@Composable
fun PowerSettingDialog(show: MutableState<Boolean>, anchor: MutableState<Offset>, text: String) {
    // Returning early drops the Popup from composition, which is what hides it once show turns
    // false.
    if (!show.value) return
    // The anchor's float pixels are rounded to whole pixels, so (120.6, 40.4) becomes (121, 40).
    // The popup is offset by that much from its parent layout. Making it focusable routes outside
    // taps and back presses to onDismissRequest.
    Popup(
        offset = IntOffset(anchor.value.x.roundToInt(), anchor.value.y.roundToInt()),
        onDismissRequest = { show.value = false },
        properties = PopupProperties(focusable = true)
    ) {
        // Width is capped at 260dp so long tips wrap. The white rounded background is drawn before
        // the padding, which leaves a 12dp inset around the text.
        Text(
            text,
            modifier = Modifier
                .widthIn(max = 260.dp)
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(12.dp),
            style = InterFonts.interRegular.copy(color = Color.Black, fontSize = 13.sp)
        )
    }
}
