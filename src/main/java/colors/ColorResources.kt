package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Colour values for views and intents (ARGB int). */
object ColorResources {
    fun getColor(color: Color): Int = color.toArgb()
}
