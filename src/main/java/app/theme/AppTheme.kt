/*
 * Wraps composable content in the app's theme. The top-level AppTheme recasts its lambda into the
 * two-argument form and passes it to ThemeContent with zero change bits. ThemeContent decides from
 * those bits whether to skip. Otherwise it nests a Composables.materialTheme call built from
 * appColors around a Composables.material3Theme call whose body is a ContentWrapper. The restart
 * group it opens is closed at the end, and the closing scope is told how to rerun the call.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.Color

import compose.Composables

/**
 * The app's theme around [content]; source callers write `AppTheme { ... }`.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // The cast goes through Any so the lambda can be called with a Composer and an int of change
    // bits; passing 0 means nothing is known yet about whether content changed.
    @Suppress("UNCHECKED_CAST")
    AppTheme.ThemeContent(content as Any as (Composer, Int) -> Unit, currentComposer, 0)
}

object AppTheme {

    /**
     * Arguments follow the material Colors constructor order: primary, primaryVariant, secondary,
     * secondaryVariant, background, surface, error, the four on-colours, then isLight, so false
     * makes this a dark palette.
     */
    val appColors = Colors(
        BrandColors.primaryColor,
        BrandColors.primaryColor,
        BrandColors.secondaryColor,
        BrandColors.secondaryColor,
        BrandColors.secondaryColor,
        Color(0xFF121212),
        Color(0xFFCF6679),
        Color.Black,
        Color.Black,
        Color.White,
        Color.White,
        Color.Black,
        false
    )

    fun ThemeContent(content: (Composer, Int) -> Unit, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-1455283149)
        // When bits 1 to 3 of changed are clear, the composer compares the content instance: 4
        // marks it changed, 2 unchanged.
        val dirty = if (changed and 0xe == 0) {
            (if (restartComposer.changedInstance(content)) 4 else 2) or changed
        } else {
            changed
        }
        // Skipping needs the masked value to be exactly 2, which means content is unchanged and
        // the lowest bit is clear, and the composer must allow skipping.
        if (dirty and 0xb == 2 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            Composables.materialTheme(
                appColors,
                null,
                null,
                composableLambda(restartComposer, -349867513, true, { innerComposer: Composer, innerChanged: Int ->
                    if (innerChanged and 0xb == 2 && innerComposer.skipping) {
                        innerComposer.skipToGroupEnd()
                    } else {
                        compose.Composables.material3Theme(
                            composableLambda(innerComposer, -1841005901, true, ContentWrapper(dirty, content)),
                            innerComposer,
                            6
                        )
                    }
                }),
                restartComposer,
                3078,
                6
            )
        }
        val scope = restartComposer.endRestartGroup()
        // Passing changed or 1 sets the lowest bit, so a rerun from this scope never takes the
        // skip path above.
        if (scope != null) {
            // Re-runs this content when the scope is recomposed.
            scope.updateScope { scopeComposer: Composer, _: Int ->
                ThemeContent(content, scopeComposer, changed or 1)
            }
        }
    }

}
