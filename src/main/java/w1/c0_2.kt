package w1

import androidx.compose.ui.graphics.Color

// Color(Int) and Color(Long) under their obfuscated names
object c0_2 {
    fun b(color: Int): Color = Color(color)
    fun c(color: Long): Color = Color(color)
}
