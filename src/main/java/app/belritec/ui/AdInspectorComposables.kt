/*
 * Provides the lazy-list header item that shows one localized title string in white 18sp text. The
 * content object is wrapped once into a shared ComposableLambda field, so every caller reuses one
 * instance under a fixed key.
 */
package app.belritec.ui

import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import androidx.compose.runtime.Composer
import compose.Composables
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 列表头部标题文案 */
internal object AdInspectorComposables {
    @JvmField
    val headerComposable: ComposableLambda =
        composableLambdaInstance(-1325129474, false, HeaderTextItem)

    object HeaderTextItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            // The item draws only unless the 81-masked flags equal 16 and composer.skipping holds. In that
            // case composer.skipToGroupEnd() runs instead.
            if ((changed and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val companion = Modifier
                val horizontal = 19f
                // Start and end both use the 19dp value. The top inset is 30dp and the bottom
                // inset is 20dp.
                val modifier = companion.padding(horizontal.dp, 30f.dp, horizontal.dp, 20f.dp)
                val text = LocaleStrings.stringResource(2131820690, composer)
                val titleStyle = InterFonts.titleStyle
                // Only color and font size are overridden on InterFonts.titleStyle. Every other
                // style field comes from that shared style.
                Composables.text(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle.copy(color = Color.White, fontSize = 18.sp), composer, 0, 0, 65532)
            }
        }
    }
}
