package w1

import androidx.compose.ui.graphics.Color

// Color.Companion members and Color.copy(alpha) under their obfuscated names
object t_2 {
    val c: Color = Color.Gray
    val d: Color = Color.White
    fun b(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}
