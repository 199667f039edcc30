package w1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A linear gradient brush (colours, no stops, start, end, clamp) under its obfuscated name. */
fun i0_2(colors: List<Color>, stops: List<Float>?, start: Offset, end: Offset, tileMode: Int): Brush =
    Brush.linearGradient(colors, start, end)
