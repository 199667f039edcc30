package z0

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

// adapter: androidx.compose.material.Icon(painter, contentDescription, modifier, tint) called with an
// explicit Composer; bit 3 of defaults leaves the tint at its default
object g2_2 {
    fun a(painter: Painter, description: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        icon(painter, description, modifier, if (defaults and 8 != 0) null else Color(tint.toULong()), composer)

    fun a(painter: Painter, description: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int = 0) =
        icon(painter, description, modifier, if (defaults and 8 != 0) null else tint, composer)

    @Suppress("UNCHECKED_CAST")
    private fun icon(painter: Painter, description: String?, modifier: Modifier, tint: Color?, composer: Composer) {
        val content: @Composable () -> Unit = {
            Icon(painter, description, modifier, tint ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current))
        }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
