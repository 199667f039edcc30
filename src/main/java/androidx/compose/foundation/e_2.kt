package androidx.compose.foundation

import androidx.compose.ui.Modifier

// Modifier.clickable(enabled, onClick) under its obfuscated name (mask: defaults)
object e_2 {
    fun c(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, mask: Int): Modifier =
        modifier.clickable(enabled = if (mask and 1 != 0) true else enabled, onClick = onClick)
}
