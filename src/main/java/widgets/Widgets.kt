package widgets

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Background of a full page on the dark theme. */
fun Modifier.screenContainer(): Modifier = fillMaxSize().background(Color(0xFF151718))

/** Takes the clicks on this element so that they do not reach what lies below (no ripple). */
fun Modifier.performToClick(): Modifier = composed {
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
}

/**
 * An on/off switch: a rounded track of [width] x [height] with a round thumb inset by [padding]; the
 * track is outlined by [border]. Tapping it hands the opposite of [state] to [onSwitch].
 */
@Composable
fun SwitchButton(
    modifier: Modifier,
    width: Dp,
    height: Dp,
    border: Dp,
    padding: Dp,
    state: State<Boolean>,
    onSwitch: (Boolean) -> Unit
) {
    val checked = state.value
    val thumb = height - padding * 2
    val offset by animateDpAsState(if (checked) width - thumb - padding * 2 else Dp(0f), label = "thumb")
    Box(
        modifier
            .size(width, height)
            .clip(RoundedCornerShape(height / 2))
            .background(if (checked) Color(0xFF2F6BFF) else Color(0xFF5F6368))
            .border(border, Color.White.copy(alpha = 0.2f), RoundedCornerShape(height / 2))
            .clickable { onSwitch(!checked) }
            .padding(padding)
    ) {
        Box(
            Modifier
                .offset(x = offset)
                .size(thumb)
                .background(Color.White, CircleShape)
        )
    }
}
