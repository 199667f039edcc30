package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Modifier.offset(x, y) under its obfuscated name
object c_2 {
    fun b(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier = modifier.offset(x.dp, y.dp)
}
