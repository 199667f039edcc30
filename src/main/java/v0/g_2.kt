package v0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

// RoundedCornerShape(size.dp) under its obfuscated name
object g_2 {
    fun a(size: Int) = RoundedCornerShape(size.dp)
}
