@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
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

class OpenStateItem(
    private val page: AlertType,
    private val openState: b1.j3_2<Boolean>,
    private val valueState: b1.g1_2<Boolean>,
    private val context: Context
) : Function3<q0.b_2, b1.j_2, Int, Unit> {
    override fun invoke(
        itemScope: q0.b_2,
        composer: b1.j_2,
        changed: Int
    ) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierBase = androidx.compose.ui.e_2.a_2.b
            val spacing = 10f
            // Card background with rounded corners and fixed height
            val cardModifier = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.c_2.b(
                    androidx.compose.foundation.layout.d_2.h(
                        androidx.compose.foundation.layout.d_2.j(modifierBase, 0f, spacing, 0f, 0f, 13),
                        19f,
                        0f,
                        2
                    ),
                    BrandColors.cardBackground,
                    v0.g_2.a(12)
                ),
                84f
            )
            val alignment = o1.a_2.a_3.k
            val rowModifier = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.e_2.k(cardModifier, alignment, 2),
                17f,
                0f,
                2
            )

            // Row layout start
            composer.startReplaceableGroup(693286680)
            val measurePolicy = p0.i0_2.a(p0.c_2.a, o1.a_2.a_3.j, composer)
            composer.startReplaceableGroup(-1323940314)
            val hashCode = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = l2.e_2.a_2.b_4
            val rowContent = j2.p_2.a(rowModifier)
            if (composer.applier !is b1.d_2<*>) {
                a9.b_2.w()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            n3_2.a(composer, measurePolicy, l2.e_2.a_2.f_4)
            n3_2.a(composer, localMap, l2.e_2.a_2.e_4)
            val setHash = l2.e_2.a_2.i
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                hd.r_2.i(hashCode, composer, hashCode, setHash)
            }
            a8.l_2.b(0, rowContent, b1.p2_2(composer), composer, 2058660585)

            // Icon, tinted while the alert is open
            val iconModifier = androidx.compose.foundation.layout.e_2.g(modifierBase, 24f).then(VerticalAlignElement())
            val painter = o2.b_2.a(page.iconRes, composer)
            z0.g2_2.a(
                painter,
                "",
                iconModifier,
                if (openState.value) BrandColors.accent else w1.t_2.c,
                composer,
                56,
                0
            )

            // Title text filling the remaining width
            val paddedModifier = androidx.compose.foundation.layout.d_2.h(modifierBase, spacing, 0f, 2)
            require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
            val textModifier = androidx.compose.foundation.layout.e_2.k(
                androidx.compose.foundation.layout.e_2.b(paddedModifier.then(LayoutWeightElement(1.0f, true))),
                alignment,
                2
            )
            val args = arrayOf<Any>(
                LocaleStrings.stringResource(
                    if (openState.value) 2131820882 else 2131820881,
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
                AlertSourceClickHandler(valueState, page, context),
                composer,
                28080
            )
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
