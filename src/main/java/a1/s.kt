package a1

import androidx.compose.foundation.Indication
import androidx.compose.material.ripple
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// adapter: rememberRipple (unbounded, given radius and colour) called with an explicit Composer
object s {
    fun a(radius: Float, color: Color, composer: Composer, changed: Int, defaults: Int): Indication {
        return ripple(bounded = false, radius = radius.dp, color = color)
    }
}
