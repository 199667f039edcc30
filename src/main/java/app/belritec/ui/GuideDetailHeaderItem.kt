/*
 * Draws the first item of the guide detail list: a full-width row on a dim surface with rounded
 * top corners, holding a localized label followed by the title of the given guide. The row node is
 * built by hand through the composer. It opens nested replaceable groups, creates or reuses the
 * layout node, and sets its measure policy, composition locals and key hash. It then applies the
 * modifier, emits both texts, and closes every group in reverse order. The guide's title is read
 * through the stored context on every composition that is not skipped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.belritec.ui

import android.content.Context
import app.alert.GuideSlide
import app.theme.BrandColors
import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compose.Composables

/** 引导详情头部：标签 + 引导标题 */
internal class GuideDetailHeaderItem(
    val guide: GuideSlide,
    val context: Context,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val companion = Modifier
            val fullWidth = companion.fillMaxWidth()
            val backgroundColor = BrandColors.surfaceDim
            val corner = 12f
            // Only the two top corners are rounded, by 12dp each. The bottom corners stay square.
            val shape = RoundedCornerShape(topStart = corner.dp, topEnd = corner.dp, bottomEnd = 0f.dp, bottomStart = 0f.dp)
            // The background is applied before the padding, so the 24dp top gap and the 20dp
            // horizontal gap added next both sit inside the coloured area.
            val paddingModifier = (fullWidth.background(backgroundColor, shape)).padding(start = 0f.dp, top = 24f.dp, end = 0f.dp, bottom = 0f.dp)
            val contentPadding = paddingModifier.padding(horizontal = 20f.dp, vertical = 0f.dp)
            composer.startReplaceableGroup(693286680)
            val rowPolicy = compose.Composables.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val content = materializerOf(contentPadding) as Any as androidx.compose.runtime.internal.ComposableLambda
            // Node work requires a real Applier; otherwise invalidApplier() is called before any
            // node is touched.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // inserting is true on first composition, when a new node is created from
            // ComposeUiNode.Constructor. On later passes the existing node is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only on insert or when it differs from the
            // remembered value, so recompositions with an unchanged hash skip that write.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash); composer.apply(compositeKeyHash, setKeyHash)
            }
            content.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
            val labelModifier = companion.padding(start = 0f.dp, top = 0f.dp, end = 9f.dp, bottom = 0f.dp)
            val label = LocaleStrings.stringResource(2131820675, composer)
            val titleStyle = InterFonts.titleStyle
            val textColor = Color.White
            // The label has a 9dp end gap that separates it from the guide title. Both texts are
            // white and 15sp.
            Composables.text(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle.copy(color = textColor, fontSize = 15.sp), composer, 48, 0, 65532)
            val guideTitle = guide.getTitle(context)
            val bodyStyle = InterFonts.bodyStyle
            Composables.text(guideTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                bodyStyle.copy(color = textColor, fontSize = 15.sp), composer, 0, 0, 131070)
            // These four calls close the groups and node in reverse of their start order:
            // 2058660585, then the node, then -1323940314, then 693286680. A missing or reordered
            // call leaves the composer's group stack unbalanced.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
