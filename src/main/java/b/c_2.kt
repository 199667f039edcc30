package b

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// n.sp under its obfuscated name
object c_2 {
    fun i(size: Int): TextUnit = size.sp
}
