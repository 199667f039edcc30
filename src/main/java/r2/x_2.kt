package r2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

// outlined TextStyle.copy(color, fontSize) on a base style; the other arguments are left at their defaults
object x_2 {
    fun a(changed: Int, defaults: Int, color: Color, fontSize: TextUnit, letterSpacing: Long, lineHeight: Long,
          fontWeight: Any?, style: TextStyle, a: Any?, b: Any?, c: Any?): TextStyle =
        style.copy(color = color, fontSize = fontSize)
}
