package q6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.widget.GuideImage

// adapter: a drawable-resource image (app.widget.GuideImage) called with an explicit Composer; a null
// content scale keeps GuideImage's default
object n_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(drawableRes: Int, modifier: Modifier, contentScale: ContentScale?, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            if (contentScale == null) GuideImage(drawableRes, modifier) else GuideImage(drawableRes, modifier, contentScale)
        }
        (content as Any as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
