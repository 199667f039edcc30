package r1

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

// adapter: the lowered theme (app.theme.AppTheme.ThemeContent) wraps its content in this call inside
// MaterialTheme (androidx.compose.material); the pages' material3 parts (Surface, ...) take the same
// colours from it instead of material3's default light scheme.
object b_2 {
    fun a(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
        val theme: @Composable () -> Unit = {
            val c = androidx.compose.material.MaterialTheme.colors
            val scheme = if (c.isLight) {
                lightColorScheme(primary = c.primary, onPrimary = c.onPrimary, secondary = c.secondary, onSecondary = c.onSecondary,
                    background = c.background, onBackground = c.onBackground, surface = c.surface, onSurface = c.onSurface, error = c.error, onError = c.onError)
            } else {
                darkColorScheme(primary = c.primary, onPrimary = c.onPrimary, secondary = c.secondary, onSecondary = c.onSecondary,
                    background = c.background, onBackground = c.onBackground, surface = c.surface, onSurface = c.onSurface, error = c.error, onError = c.onError)
            }
            MaterialTheme(colorScheme = scheme) {
                content(currentComposer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (theme as Any as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
