package app.belritec.ui

import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import z0.g4_2

/** 列表头部标题文案 */
internal object AdInspectorComposables {
    @JvmField
    val headerComposable: ComposableLambda =
        composableLambdaInstance(-1325129474, false, HeaderTextItem)

    object HeaderTextItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override operator fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
            // The item draws only unless the 81-masked flags equal 16 and p2.skipping holds. In that
            // case p2.skipToGroupEnd() runs instead.
            if ((p3 and 81) == 16 && p2.skipping) {
                p2.skipToGroupEnd()
            } else {
                val companion = Modifier
                val horizontal = 19f
                // Padding is 19 at start and end, 30 on top and 20 below. The text is size 18.
                val modifier = companion.padding(start = horizontal.dp, top = 30f.dp, end = horizontal.dp, bottom = 20f.dp)
                val text = LocaleStrings.stringResource(2131820690, p2)
                val titleStyle = InterFonts.titleStyle
                g4_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    titleStyle.copy(color = Color.White, fontSize = 18.sp), p2, 0, 0, 65532)
            }
        }
    }
}
