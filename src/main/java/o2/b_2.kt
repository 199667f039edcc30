package o2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

// adapter: painterResource called with an explicit Composer
object b_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(id: Int, composer: Composer): Painter {
        val content: @Composable () -> Painter = { painterResource(id) }
        return (content as Any as (Composer, Int) -> Painter).invoke(composer, 1)
    }
}
