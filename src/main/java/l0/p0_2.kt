package l0

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

// adapter: Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
// called with an explicit Composer; bit i of defaults leaves parameter i at its default
object p0_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int
    ) {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        val content: @Composable () -> Unit = {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (d(2) || modifier == null) Modifier else modifier,
                alignment = if (d(3) || alignment == null) Alignment.Center else alignment,
                contentScale = if (d(4) || contentScale == null) ContentScale.Fit else contentScale,
                alpha = if (d(5)) 1f else alpha,
                colorFilter = if (d(6)) null else colorFilter
            )
        }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
