package p0

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

// PaddingValues(start, top, end, bottom) under its obfuscated name
fun c0_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
