package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Text styles and colours of the debug page and its setting rows.

object LibFontSize {
    val title: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontSize = 18.sp)
    val body_16_regular: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp)
}

/** Background of a setting row on the dark pages. */
val flash_detail_light_cell_background_color = Color(0xFF252728)

/** Secondary text (a row's value) on the dark pages. */
val flash_detail_light_line_background = Color(0xFFD9D9D9)
