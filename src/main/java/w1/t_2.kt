package w1

import androidx.compose.ui.graphics.Color

// Color.Companion members and Color.copy(alpha) under their obfuscated names
object t_2 {
    /** A colour boxed as a value (Color is an inline class). */
    operator fun invoke(color: Color): Color = color
    val c: Color = Color.Gray
    val d: Color = Color.White
    fun b(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}
