package z0

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// adapter: androidx.compose.material.Divider(modifier, color, thickness, startIndent) called with an
// explicit Composer
object v0_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(modifier: Modifier, color: Color, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { Divider(modifier, color, thickness.dp, startIndent.dp) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
