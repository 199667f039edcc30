package app.belritec.ui

import android.content.Context
import app.alert.GuideSlide
import app.theme.BrandColors
import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import b1.j_2
import b1.n3_2
import z0.g4_2

/** 引导详情头部：标签 + 引导标题 */
internal class GuideDetailHeaderItem(
    val guide: GuideSlide,
    val context: Context,
) : Function3<q0.b_2, j_2, Int, Unit> {

    override operator fun invoke(p1: q0.b_2, p2: j_2, p3: Int) {
        if ((p3 and 81) == 16 && p2.s()) {
            p2.v()
        } else {
            val companion = androidx.compose.ui.e_2.a_2.b
            val fullWidth = androidx.compose.foundation.layout.e_2.e(companion)
            val backgroundColor = BrandColors.surfaceDim
            val corner = 12f
            // Only the first two corners get radius 12. The last two stay 0.
            val shape = v0.g_2.b(corner, corner, 0f, 0f, 12)
            // The background is drawn before the padding, so it also covers the 24 top inset and
            // the 20 side insets.
            val paddingModifier = androidx.compose.foundation.layout.d_2.j(androidx.compose.foundation.c_2.b(fullWidth, backgroundColor, shape), 0f, 24f, 0f, 0f, 13)
            val contentPadding = androidx.compose.foundation.layout.d_2.h(paddingModifier, 20f, 0f, 2)
            p2.f(693286680)
            val rowPolicy = p0.i0_2.a(p0.c_2.a, o1.a_2.a_3.j, p2)
            p2.f(-1323940314)
            val density = p2.B()
            val locals = p2.x()
            val nodeFactory = l2.e_2.a_2.b_4
            val content = j2.p_2.a(contentPadding)
            if (p2.u() !is b1.d_2) {
                a9.b_2.w()
            }
            p2.r()
            if (p2.m()) {
                p2.H(nodeFactory)
            } else {
                p2.z()
            }
            n3_2.a(p2, rowPolicy, l2.e_2.a_2.f_4)
            n3_2.a(p2, locals, l2.e_2.a_2.e_4)
            val setKeyHash = l2.e_2.a_2.i
            if (p2.m() || p2.g() != density) {
                hd.r_2.i(density, p2, density, setKeyHash)
            }
            a8.l_2.b(0, content, b1.p2_2(p2), p2, 2058660585)
            // The 9 end padding separates the label from the guide title in the same row.
            val labelModifier = androidx.compose.foundation.layout.d_2.j(companion, 0f, 0f, 9f, 0f, 11)
            val label = LocaleStrings.stringResource(2131820675, p2)
            val titleStyle = InterFonts.titleStyle
            val textColor = w1.t_2.d
            // The label and the title share colour and size 15. They differ only in title versus
            // body font.
            g4_2.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                r2.x_2.a(0, 16777212, textColor, b.c_2.i(15), 0L, 0L, null, titleStyle, null, null, null), p2, 48, 0, 65532)
            // The title text comes from the guide through the passed context, not from a fixed
            // resource.
            val guideTitle = guide.getTitle(context)
            val bodyStyle = InterFonts.bodyStyle
            g4_2.c(guideTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                r2.x_2.a(0, 16777212, textColor, b.c_2.i(15), 0L, 0L, null, bodyStyle, null, null, null), p2, 0, 0, 131070)
            p2.E()
            p2.F()
            p2.E()
            p2.E()
        }
    }
}
