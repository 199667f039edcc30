package p0

import androidx.compose.foundation.layout.Arrangement

// Arrangement members under their obfuscated names
object c_2 {
    val a: Arrangement.Horizontal = Arrangement.Start
}
