package ab

import androidx.compose.ui.geometry.Offset

// Offset(x, y) under its obfuscated name
object a_2 {
    fun c(x: Float, y: Float): Offset = Offset(x, y)
}
