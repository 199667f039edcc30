/*
 * Defines the brand colours as ARGB constants, plus screen-facing names that point at them. Each
 * alias follows its source value.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object BrandColors {
    /**
     * Changing this also changes primary, accent, sliderActive, buttonColor and the first two
     * slots of AppTheme.appColors.
     */
    val primaryColor = Color(0xFF00E0FF)
    val secondaryColor = Color(0xFF121314)
    val tertiaryColor = Color(0xFF252728)

    val primaryDim = Color(0x1AD9D9D9)
    val surfaceColor = Color(0xFF393939)
    val surfaceDim = Color(0x1ACCCCCC)

    // Names the screens use for the colours above.
    val primary = primaryColor
    val background = secondaryColor
    val accent = primaryColor
    val cardBackground = surfaceDim
    val sliderActive = primaryColor
    val sliderTrack = surfaceColor
    val buttonColor = primaryColor
}

/** Another name of [BrandColors]. */
typealias AppColors = BrandColors

