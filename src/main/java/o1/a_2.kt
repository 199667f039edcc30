package o1

import androidx.compose.ui.Alignment

// Alignment.Companion members under their obfuscated names
object a_2 {
    object a_3 {
        val a: Alignment = Alignment.TopStart
        val l: Alignment.Vertical = Alignment.Bottom
        val e: Alignment = Alignment.Center
        val j: Alignment.Vertical = Alignment.Top
        val k: Alignment.Vertical = Alignment.CenterVertically
    }
}
