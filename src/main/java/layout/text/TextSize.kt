/*
 * Text fitting by width or by height; each keeps a minimum size and a Spacing step.
 */
package layout.text

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

sealed class TextSize(
    open val min: TextUnit
) {
    /**
     * Only Width has defaults: a 6.sp minimum and line-height factor 2.
     */
    data class Width(
        override val min: TextUnit = 6.sp,
        val reduceMode: Spacing,
        val lineHeightFactor: Int = 2
    ) : TextSize(min)
    data class Height(
        override val min: TextUnit,
        val reduceMode: Spacing,
        val lineHeightFactor: Int,
        val fitMaxWord: Boolean
    ) : TextSize(min)
}
