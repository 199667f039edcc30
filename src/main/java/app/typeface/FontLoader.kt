package app.typeface

import android.graphics.Typeface

/**
 * Loader of downloadable typefaces; [Callback] hears the loaded typeface.
 */
object FontLoader {
    interface Callback {
        fun onFontLoaded(typeface: Typeface)
    }
}
