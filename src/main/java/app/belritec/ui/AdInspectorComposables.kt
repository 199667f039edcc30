package app.belritec.ui

import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import b1.j_2
import z0.g4_2
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 列表头部标题文案 */
internal object AdInspectorComposables {
    @JvmField
    val headerComposable: j1.a_2 =
        j1.a_2(-1325129474, HeaderTextItem, false)

    object HeaderTextItem : Function3<q0.b_2, j_2, Int, Unit> {
        override operator fun invoke(p1: q0.b_2, p2: j_2, p3: Int) {
            // The item draws only unless the 81-masked flags equal 16 and p2.s() holds. In that
            // case p2.v() runs instead.
            if ((p3 and 81) == 16 && p2.s()) {
                p2.v()
            } else {
                val companion = Modifier
                val horizontal = 19f
                // Padding is 19 at start and end, 30 on top and 20 below. The text is size 18.
                val modifier = companion.padding(horizontal.dp, 30f.dp, horizontal.dp, 20f.dp)
                val text = LocaleStrings.stringResource(2131820690, p2)
                val titleStyle = InterFonts.titleStyle
                g4_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    r2.x_2.a(0, 16777212, w1.t_2.d, b.c_2.i(18), 0L, 0L, null, titleStyle, null, null, null), p2, 0, 0, 65532)
            }
        }
    }
}
