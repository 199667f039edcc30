package h3

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

// adapter: AndroidView(factory, modifier) called with an explicit Composer
object d_2 {
    @Suppress("UNCHECKED_CAST")
    fun <T : View> a(factory: (Context) -> T, modifier: Modifier, update: ((T) -> Unit)?, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { AndroidView(factory, modifier) }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
