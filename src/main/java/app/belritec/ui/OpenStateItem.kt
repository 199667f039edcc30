@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.belritec.ui

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import app.alert.AlertType
import app.theme.BrandColors
import app.theme.InterFonts
import app.ui.switches.CustomSwitch
import app.ui.switches.LocaleStrings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import z0.g4_2

class OpenStateItem(
    private val page: AlertType,
    private val openState: State<Boolean>,
    private val valueState: MutableState<Boolean>,
    private val context: Context
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        p1: LazyItemScope,
        composer: Composer,
        p3: Int
    ) {
        if ((p3 and 0x51 == 16) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierBase = Modifier
            val spacing = 10f
            // Card background with rounded corners and fixed height
            val cardModifier = (((modifierBase.padding(start = 0f.dp, top = spacing.dp, end = 0f.dp, bottom = 0f.dp)).padding(horizontal = 19f.dp, vertical = 0f.dp)).background(BrandColors.cardBackground, RoundedCornerShape(12.dp))).height(84f.dp)
            val alignment = Alignment.CenterVertically
            val rowModifier = (cardModifier.wrapContentHeight(alignment)).padding(horizontal = 17f.dp, vertical = 0f.dp)

            // Row layout start
            composer.startReplaceableGroup(693286680)
            val measurePolicy = p0.i0_2.a(Arrangement.Start, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            val hashCode = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val rowContent = materializerOf(rowModifier) as Any as (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                composer.updateRememberedValue(hashCode); composer.apply(hashCode, setHash)
            }
            rowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)

            // Icon, tinted while the alert is open
            val iconModifier = modifierBase.size(24f.dp).then(VerticalAlignElement(Alignment.CenterVertically))
            val painter = o2.b_2.a(page.iconRes, composer)
            z0.g2_2.a(
                painter,
                "",
                iconModifier,
                if (openState.value) BrandColors.accent else Color.Gray,
                composer,
                56,
                0
            )

            // Title text filling the remaining width
            val paddedModifier = modifierBase.padding(horizontal = spacing.dp, vertical = 0f.dp)
            require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
            val textModifier = (paddedModifier.then(LayoutWeightElement(1.0f, true)).fillMaxHeight()).wrapContentHeight(alignment)
            val args = arrayOf<Any>(
                LocaleStrings.stringResource(
                    if (openState.value) 2131820882 else 2131820881,
                    composer
                )
            )
            val title = LocaleStrings.stringResourceWithArgs(2131820897, args, composer)
            g4_2.b(
                title, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                InterFonts.baseStyle.copy(color = Color.White, fontSize = 18.sp),
                composer, 0, 0, 65532
            )

            // Switch
            CustomSwitch.render(
                Modifier.then(VerticalAlignElement(Alignment.CenterVertically)),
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
