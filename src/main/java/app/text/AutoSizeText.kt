/*
 * Lays the text out and, while it overflows, shrinks the sp font by a tenth on each layout pass,
 * hiding the drawing until a pass fits.
 */
package app.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle

/** Text that shrinks its font until it fits in [maxLines]. */
@Composable
fun AutoSizeText(text: String, modifier: Modifier = Modifier, maxLines: Int = Int.MAX_VALUE, style: TextStyle = TextStyle.Default) {
    // Both states start again from style whenever text or style changes.
    var fitted by remember(text, style) { mutableStateOf(style) }
    var ready by remember(text, style) { mutableStateOf(false) }
    // Each shrink changes fitted, which recomposes Text and calls onTextLayout again.
    Text(
        text = text,
        modifier = modifier.drawWithContent { if (ready) drawContent() },
        maxLines = maxLines,
        softWrap = true,
        style = fitted,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && fitted.fontSize.isSp && fitted.fontSize.value > 6f) {
                // Shrinking stops for non-sp sizes or at 6 sp or below. For example, 20 sp
                // overflowing goes to 18, then 16.2, then 14.58, until it fits.
                fitted = fitted.copy(fontSize = fitted.fontSize * 0.9f, lineHeight = if (fitted.lineHeight.isSp) fitted.lineHeight * 0.9f else fitted.lineHeight)
            } else {
                ready = true
            }
        }
    )
}
