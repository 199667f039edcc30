/*
 * Shows the app version label at the bottom of the list as centred, half-transparent white text. A
 * handler that sends PressEntry.Debug to onClick is attached, but the clickable modifier is
 * created with enabled set to false, so taps do not reach it.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import model.PressEntry
import app.theme.InterFonts

class VersionTextContent(
    changed: Int,
    private val onClick: (PressEntry) -> Unit
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        val boxModifier = Modifier
            .padding(top = 20.dp, bottom = 33.dp)
            .fillMaxWidth()
        // remember, keyed on onClick, keeps one DebugLogAction across recompositions until a
        // different handler is passed.
        val clickLambda = remember(onClick) { DebugLogAction(onClick) }
        val clickedModifier = boxModifier.clickable(enabled = false, onClick = clickLambda)
        // This padding comes after clickable, so it adds 10dp above and below the text inside the
        // click area.
        val textModifier = clickedModifier.padding(vertical = 10.dp)
        val style = InterFonts.labelStyle
        val textStyle = style.copy(
            color = Color.White.copy(alpha = 0.5f),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        // The version string is a literal and is not read from package info.
        Text(
            text = "V1.1.0_A",
            modifier = textModifier,
            style = textStyle
        )
    }
}
