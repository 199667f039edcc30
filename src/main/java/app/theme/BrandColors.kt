package app.theme

import w1.c0_2

object BrandColors {
    val primaryColor = c0_2.c(0xFF00E0FF)
    val secondaryColor = c0_2.c(0xFF121314)
    val tertiaryColor = c0_2.c(0xFF252728)

    /**
     * primaryDim and surfaceDim are built with c0_2.b, not c0_2.c like the rest.
     */
    val primaryDim = c0_2.b(0x1AD9D9D9)
    val surfaceColor = c0_2.c(0xFF393939)
    val surfaceDim = c0_2.b(0x1ACCCCCC)
}
