package app.theme

import belritec.flashlight.flashalertapp.flashlightapp.R

import r2.x_2

import app.font.q_2
import app.font.z_2

private val interFontFamily = q_2(
    listOf(
        b.a_2.e(R.font.inter_regular, z_2.f),
        b.a_2.e(R.font.inter_medium, z_2.g),
        b.a_2.e(R.font.inter_bold, z_2.h)
    )
)

/**
 * All three styles share interFontFamily and 16777179; only the z_2 value differs, matching one
 * font file in the family.
 */
val interRegular = x_2(z_2.f, interFontFamily, 16777179)

val interMedium = x_2(z_2.g, interFontFamily, 16777179)

val interBold = x_2(z_2.h, interFontFamily, 16777179)
