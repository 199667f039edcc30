/*
 * Renders the language settings entry as a rounded card holding one SettingsClickRow. Tapping the
 * row calls onLanguageSelected with AppPage.Language through a LanguageClickHandler.
 */
package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.alert.AppPage
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.theme.BrandColors

@Composable
internal fun LazyItemScope.LanguageItem(
    onLanguageSelected: (AppPage) -> Unit
) {
    // The background is painted with the rounded shape first, and clip then keeps the row's
    // content inside the same 12dp corners.
    Box(
        modifier = Modifier
            .padding(top = 25.dp)
            .background(BrandColors.cardBackground, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
    ) {
        // remember, keyed on onLanguageSelected, keeps one handler across recompositions and
        // builds a new one only when a different callback instance arrives, so the row gets a
        // stable click object.
        val onClick = remember(onLanguageSelected) {
            LanguageClickHandler(onLanguageSelected)
        }
        SettingsClickRow(
            R.drawable.icon_set_language,
            R.string.language,
            PaddingValues(horizontal = 17.dp, vertical = 24.dp),
            false,
            onClick
        )
    }
}
