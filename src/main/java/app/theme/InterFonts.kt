package app.theme

import belritec.flashlight.flashalertapp.flashlightapp.R

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

private val interFontFamily = FontFamily(
    listOf(
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_medium, FontWeight.Medium),
        Font(R.font.inter_bold, FontWeight.Bold)
    )
)

object InterFonts {
    /**
     * All three styles share interFontFamily; only the font weight differs, matching one font file in
     * the family.
     */
    val interRegular = TextStyle(fontWeight = FontWeight.Normal, fontFamily = interFontFamily)

    val interMedium = TextStyle(fontWeight = FontWeight.Medium, fontFamily = interFontFamily)

    val interBold = TextStyle(fontWeight = FontWeight.Bold, fontFamily = interFontFamily)

    // Names the screens use for these styles.
    val Regular = interRegular
    val baseStyle = interRegular
    val bodyStyle = interRegular
    val labelStyle = interRegular
    val accentStyle = interMedium
    val badgeStyle = interMedium
    val titleStyle = interBold
    val headingStyle = interBold
}

/** Another name of [InterFonts]. */
typealias AppTextStyles = InterFonts

/** Body text style. */
object AppTypography {
    val body = InterFonts.interRegular
}

/** The Inter family as FontFamily values: regular and bold. */
object AppFonts {
    val regular = FontFamily(Font(R.font.inter_regular, FontWeight.Normal))
    val bold = FontFamily(Font(R.font.inter_bold, FontWeight.Bold))
}

/** Text style of plain captions (the loading-ad overlay). */
object BrandTextStyles {
    val defaultStyle = InterFonts.interRegular
}
