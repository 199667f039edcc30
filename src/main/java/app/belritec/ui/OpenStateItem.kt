@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.belritec.ui

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.alert.AlertType
import app.theme.BrandColors
import app.theme.InterFonts
import app.ui.switches.CustomSwitch
import app.ui.switches.LocaleStrings
import b1.n3_2
import z0.g4_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class OpenStateItem(
    private val page: AlertType,
    private val openState: b1.j3_2<Boolean>,
    private val valueState: b1.g1_2<Boolean>,
    private val context: Context
) : Function3<q0.b_2, b1.j_2, Int, Unit> {
    override fun invoke(
        p1: q0.b_2,
        composer: b1.j_2,
        p3: Int
    ) {
        if ((p3 and 0x51) == 16 && composer.s()) {
            composer.v()
        } else {
            val modifierBase = Modifier
            val spacing = 10f
            // Card background with rounded corners and fixed height
            val cardModifier = modifierBase.padding(top = spacing.dp).padding(
                        horizontal = 19f.dp,
                        vertical = 0f.dp
                    ).background(
                    BrandColors.cardBackground,
                    v0.g_2.a(12)
                ).height(
                84f.dp
            )
            val alignment = o1.a_2.a_3.k
            val rowModifier = cardModifier.wrapContentHeight(alignment).padding(
                horizontal = 17f.dp,
                vertical = 0f.dp
            )

            // Row layout start
            composer.f(693286680)
            val measurePolicy = p0.i0_2.a(p0.c_2.a, o1.a_2.a_3.j, composer)
            composer.f(-1323940314)
            val hashCode = composer.B()
            val localMap = composer.x()
            val nodeFactory = l2.e_2.a_2.b_4
            val rowContent = j2.p_2.a(rowModifier)
            if (composer.u() !is b1.d_2<*>) {
                a9.b_2.w()
            }
            composer.r()
            if (composer.m()) {
                composer.H(nodeFactory)
            } else {
                composer.z()
            }
            n3_2.a(composer, measurePolicy, l2.e_2.a_2.f_4)
            n3_2.a(composer, localMap, l2.e_2.a_2.e_4)
            val setHash = l2.e_2.a_2.i
            if (composer.m() || composer.g() != hashCode) {
                hd.r_2.i(hashCode, composer, hashCode, setHash)
            }
            a8.l_2.b(0, rowContent, b1.p2_2(composer), composer, 2058660585)

            // Icon, tinted while the alert is open
            val iconModifier = modifierBase.size(24f.dp).e(VerticalAlignElement())
            val painter = o2.b_2.a(page.iconRes, composer)
            z0.g2_2.a(
                painter,
                "",
                iconModifier,
                if (openState.getValue()) BrandColors.accent else w1.t_2.c,
                composer,
                56,
                0
            )

            // Title text filling the remaining width
            val paddedModifier = modifierBase.padding(horizontal = spacing.dp, vertical = 0f.dp)
            require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
            val textModifier = paddedModifier.e(LayoutWeightElement(1.0f, true)).fillMaxHeight().wrapContentHeight(
                alignment,
            )
            val args = arrayOf<Any>(
                LocaleStrings.stringResource(
                    if (openState.getValue()) 2131820882 else 2131820881,
                    composer
                )
            )
            val title = LocaleStrings.stringResourceWithArgs(2131820897, args, composer)
            g4_2.b(
                title, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                r2.x_2.a(0, 16777212, w1.t_2.d, b.c_2.i(18), 0L, 0L, null, InterFonts.baseStyle, null, null, null),
                composer, 0, 0, 65532
            )

            // Switch
            CustomSwitch.render(
                VerticalAlignElement(),
                50,
                28,
                1,
                2,
                openState,
                AlertSwitchChange(valueState, page, context),
                composer,
                28080
            )
            composer.E()
            composer.F()
            composer.E()
            composer.E()
        }
    }
}
