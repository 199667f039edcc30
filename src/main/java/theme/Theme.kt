package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import app.theme.InterFonts

// Colours and text styles the tab pages name in this package; the text styles are app.theme's Inter styles.

/** Secondary text on the dark pages. */
val LightGray = Color(0xFFD9D9D9)

/** Tint of the arrow on the light alert cards. */
val DeepNavyBlue = Color(0xFF0B1B3F)

/** Background of the guide rows. */
val ItemBackground = Color(0xFF252728)

val InterRegular: TextStyle = InterFonts.interRegular

val InterMedium: TextStyle = InterFonts.interMedium

val Headline18Bold: TextStyle = InterFonts.interBold.copy(fontSize = 18.sp)

val appFontFamily: FontFamily = AppFonts.regular
