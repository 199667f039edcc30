package a1

import androidx.compose.foundation.Indication
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// adapter: rememberRipple (unbounded, given radius and colour) called with an explicit Composer
object s {
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun a(radius: Float, color: Color, composer: Composer, changed: Int, defaults: Int): Indication {
        val content: @Composable () -> Indication = { rememberRipple(bounded = false, radius = radius.dp, color = color) }
        return (content as Any as (Composer, Int) -> Indication).invoke(composer, 1)
    }
}
