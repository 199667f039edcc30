/*
 * Emits one lazy-list card for an alert type: a rounded 84 dp row holding the type's icon, a
 * title, and a switch. The row is built by hand through the Composer: replaceable groups are
 * opened, a reusable layout node is created or reused, its measure policy, composition locals and
 * key hash are set, the children are emitted, and everything is closed in reverse order. openState
 * drives the icon tint, title wording and switch position. Switch clicks go to
 * AlertSourceClickHandler, which receives valueState, the alert type and the context.
 */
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
import compose.LayoutNodes
import compose.Composables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Applier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier

/**
 * openState is only read here, while valueState is passed to the switch's click handler to be
 * written there.
 */
class OpenStateItem(
    private val page: AlertType,
    private val openState: State<Boolean>,
    private val valueState: MutableState<Boolean>,
    private val context: Context
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // With no relevant change bits and a skipping composer, the whole card is skipped and the
        // previous layout stays.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierBase = Modifier
            val spacing = 10f
            // Card background with rounded corners and fixed height
            val cardModifier = modifierBase.padding(top = spacing.dp).padding(
                        horizontal = 19f.dp,
                        vertical = 0f.dp
                    ).background(
                    BrandColors.cardBackground,
                    RoundedCornerShape(12.dp)
                ).height(
                84f.dp
            )
            val alignment = Alignment.CenterVertically
            // Content is centred vertically within the fixed 84 dp card, with 17 dp inner
            // horizontal padding.
            val rowModifier = cardModifier.wrapContentHeight(alignment).padding(
                horizontal = 17f.dp,
                vertical = 0f.dp
            )

            // Row layout start
            composer.startReplaceableGroup(693286680)
            // The row places children from the start edge with top alignment; each child then
            // applies its own vertical alignment element.
            val measurePolicy = compose.Composables.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            // The compound key hash is read before the node starts so it can be stored on the node
            // below.
            val hashCode = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = compose.LayoutNodes.Constructor
            val rowContent = compose.LayoutNodes.materializerOf(rowModifier)
            // Layout nodes need an Applier; otherwise invalidApplier is called before any node is
            // created.
            if (composer.applier !is Applier<*>) {
                compose.LayoutNodes.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; during recomposition the existing node
            // is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Measure policy and composition locals are pushed to the node on every pass, so
            // changes to either are applied.
            LayoutNodes.set(composer, measurePolicy, compose.LayoutNodes.SetMeasurePolicy)
            LayoutNodes.set(composer, localMap, compose.LayoutNodes.SetResolvedCompositionLocals)
            val setHash = compose.LayoutNodes.SetCompositeKeyHash
            // The hash is written when the node is new or when the remembered hash differs from
            // the current one.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                compose.LayoutNodes.setCompositeKeyHash(hashCode, composer, hashCode, setHash)
            }
            // Opens the row's child content, so everything emitted up to the end calls below
            // becomes children of this node.
            compose.LayoutNodes.content(0, rowContent, compose.LayoutNodes.skippableUpdater(composer), composer, 2058660585)

            // Icon, tinted while the alert is open
            val iconModifier = modifierBase.size(24f.dp).then(VerticalAlignElement())
            // The icon comes from the alert type's iconRes, tinted with the accent colour while
            // open and gray while closed.
            val painter = compose.Composables.painterResource(page.iconRes, composer)
            compose.Composables.icon(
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
            // The weight must be positive; 1.0 passes, so the check never throws here.
            require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
            // Weight 1 with fill true gives the title all width left after the icon and switch,
            // and it is centred vertically within that.
            val textModifier = paddedModifier.then(LayoutWeightElement(1.0f, true)).fillMaxHeight().wrapContentHeight(
                alignment,
            )
            // One of two string resources is picked by openState and passed as the only format
            // argument to the title string.
            val args = arrayOf<Any>(
                LocaleStrings.stringResource(
                    if (openState.value) 2131820882 else 2131820881,
                    composer
                )
            )
            val title = LocaleStrings.stringResourceWithArgs(2131820897, args, composer)
            Composables.text(
                title, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                InterFonts.baseStyle.copy(color = Color.White, fontSize = 18.sp),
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
            // Ends must mirror the starts in reverse: the child content group, then the node, then
            // the two replaceable groups; an unbalanced start and end breaks the composition.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
