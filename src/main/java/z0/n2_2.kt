package z0

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

// adapter: MaterialTheme (androidx.compose.material) called with an explicit composer, as the lowered
// theme (app.theme.AppTheme.ThemeContent) calls it; a null argument takes MaterialTheme's default.
object n2_2 {
    fun a(
        colors: Colors?,
        typography: Typography?,
        shapes: Shapes?,
        content: (Composer, Int) -> Any?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val theme: @Composable () -> Unit = {
            MaterialTheme(
                colors = colors ?: MaterialTheme.colors,
                typography = typography ?: MaterialTheme.typography,
                shapes = shapes ?: MaterialTheme.shapes
            ) {
                content(currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (theme as Any as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
