/*
 * Composes one lazy-list item by emitting layout nodes through the Composer: a clickable tip row,
 * then a card column. The row shows an annotated title followed by an 18 by 18 sp inline icon, and
 * its click handler is remembered per autoStartState. The card shows a run-in-background section
 * when PermissionManager has a permission config and runInBackgroundDismissed is false, and an
 * auto-start section when autoInfo and its intent are non-null, so either, both or neither may
 * appear. Every start call on the composer is matched by an end call in reverse order, so groups
 * and nodes must be added or removed in pairs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.switches.LocaleStrings
import app.permission.PermissionManager
import app.theme.BrandColors
import app.theme.InterFonts
import compose.Composables

/**
 * List item with a tip row and a card that asks for:
 * - running in background (when a permission config exists and it was not dismissed)
 * - auto-start (when auto-start info is available)
 *
 * @param autoStartState Flag set to true when the tip row is clicked
 * @param titleColorState State passed to the inline icon content
 * @param density Passed to the inline icon content
 * @param maxLines Passed to the inline icon content
 * @param lineSpacing Passed to the inline icon content
 * @param runInBackgroundDismissed Hides the background section when true
 * @param activity Host activity
 */
class PowerSettingsTipItem(
    val autoStartState: MutableState<Boolean>,
    val titleColorState: MutableState<Offset>,
    val density: LayoutDirection,
    val maxLines: Int,
    val lineSpacing: Float,
    val runInBackgroundDismissed: MutableState<Boolean>,
    val activity: Activity
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * Masking with 0x51 keeps bits 1, 16 and 64. For example, changed=16 leaves 16 and allows a
     * skip, while changed=0 or changed=17 leaves 0 or 17, so the item is composed in full.
     */
    override fun invoke(
        scope: LazyItemScope,
        displayCompose: Composer,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && displayCompose.skipping) {
            // Skipping leaves the nodes and remembered values from the last composition as they
            // were.
            displayCompose.skipToGroupEnd()
        } else {
            val companion = Modifier
            // The 6 dp value is used three times: above and below the tip row, and as the top
            // padding of each section's body text.
            val topPadding = 6f

            // This outer padding lies outside the clip and the click area, so the 6 dp gaps above
            // and below the row do not react to taps.
            val paddedModifier = companion.padding(horizontal = 0f.dp, vertical = topPadding.dp)
            val outlineColor = Color.Transparent
            // smallCorner 4 is both the corner radius of the tip row shape and the padding value
            // of the row's padding.
            val smallCorner = 4f

            // The same 4f rounded shape goes to the background call and to the outer clip call;
            // change both together.
            val clipModifier = (paddedModifier.background(outlineColor, RoundedCornerShape(smallCorner.dp))).clip(RoundedCornerShape(smallCorner.dp))

            // Remembered click handler for the tip row.
            displayCompose.startReplaceableGroup(1157296644)

            // A new SetFlagTrue is built only when G reports true for autoStartState or the slot
            // still holds Composer.Empty; otherwise the cached one is reused.
            val checkConditions = autoStartState
            // changed() reads and stores a slot, so it must stay before rememberedValue to keep
            // the slot order the same on every composition.
            val stateChanged = displayCompose.changed(checkConditions)
            var clickAction = displayCompose.rememberedValue()

            if (stateChanged || clickAction === Composer.Empty) {
                clickAction = SetFlagTrue(checkConditions)
                displayCompose.updateRememberedValue(clickAction)
            }

            // This ends the remember group opened just above and leaves the handler in the
            // variable for the clickable below.
            displayCompose.endReplaceableGroup()

            // clickable comes after clip, so the press indication is bounded by the 4 dp rounded
            // shape. The inner 4 dp padding comes after clickable and so lies inside the tap area.
            @Suppress("UNCHECKED_CAST")
            val rowModifier = (clipModifier.clickable(onClick = clickAction as Function0<Unit>)).padding(horizontal = 0f.dp, vertical = smallCorner.dp)

            // Row layout.
            displayCompose.startReplaceableGroup(693286680)

            // Start arrangement with Top alignment places the title text at the row's start and
            // top.
            val rowPolicy = compose.Composables.rowMeasurePolicy(
                Arrangement.Start,
                Alignment.Top,
                displayCompose
            )

            // This group wraps the layout node itself. It closes right after endNode, one step
            // before the outer row group closes.
            displayCompose.startReplaceableGroup(-1323940314)

            // The key hash and composition locals are read before the node starts and are written
            // into it through the updaters below.
            val compositeKeyHash = displayCompose.compoundKeyHash
            val localMap = displayCompose.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            // The materialized modifier lambda runs only after the measure policy, locals and key
            // hash are set on the node.
            val rowModifierChain = materializerOf(rowModifier) as Any as androidx.compose.runtime.internal.ComposableLambda

            // Layout goes on only when u() is a Applier<*>; any other value ends in
            // NullPointerException after invalidApplier().
            if (displayCompose.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }

            // When inserting on the first composition, a new node comes from
            // ComposeUiNode.Constructor; on later passes the existing node is reused. Either way,
            // endNode closes it after the row content.
            displayCompose.startReusableNode()

            if (displayCompose.inserting) {
                displayCompose.createNode(nodeFactory)
            } else {
                displayCompose.useNode()
            }

            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set writes the value into the node only while inserting or when it differs
            // from the value remembered last time.
            Updater<ComposeUiNode>(displayCompose).set(rowPolicy, setMeasurePolicy)

            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(displayCompose).set(localMap, setLocalMap)

            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash

            // The hash is set only while inserting or when the remembered value differs from compositeKeyHash.
            if (displayCompose.inserting || displayCompose.rememberedValue() != compositeKeyHash) {
                // Remembering the hash first means the next composition compares against it; apply
                // then pushes it into the node.
                displayCompose.updateRememberedValue(compositeKeyHash); displayCompose.apply(compositeKeyHash, setCompositeKeyHash)
            }

            rowModifierChain.invoke(SkippableUpdater<ComposeUiNode>(displayCompose), displayCompose, 0)

            // These two groups wrap the row content. The inner one closes as soon as the annotated
            // string is built, so the text call sits only in the outer one.
            displayCompose.startReplaceableGroup(2058660585)
            displayCompose.startReplaceableGroup(1503900600)

            // Title text with inline icon placeholder.
            val annotatedBuilder = AnnotatedString.Builder()

            // The title comes through LocaleStrings with the composer, while the card's texts use
            // activity.getString.
            val titleText = LocaleStrings.stringResource(2131820660, displayCompose)
            // The two spaces separate the title from the inline icon that follows.
            annotatedBuilder.append(titleText); annotatedBuilder.append("  ")

            // This tag has to equal the map key given to the text call below, since that map
            // supplies the content for the placeholder.
            annotatedBuilder.appendInlineContent("inlineContent")

            val localToAnnotatedString = annotatedBuilder.toAnnotatedString()

            displayCompose.endReplaceableGroup()

            // accentStyle styles the title here and both card buttons below.
            val accentStyle = InterFonts.accentStyle
            // White is the base color: the title uses it at 50% alpha, headings at full alpha and
            // body text at 60%.
            val darkColor = Color.White

            val titleStyle = accentStyle.copy(color = darkColor.copy(alpha = 0.5f), fontSize = 15.sp)

            // Only the annotated string, the inline content map, the style and the composer are
            // supplied; the other arguments are zero or null.
            Composables.text(
                localToAnnotatedString,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                mapOf(Pair(
                        "inlineContent",
                        InlineTextContent(
                            Placeholder(18.sp, 18.sp, PlaceholderVerticalAlign.Center)
                        ) {
                                // A new QuestionIconContent is built each time the placeholder
                                // content runs; it gets the four fields and is called with the
                                // placeholder's alternate text.
                                QuestionIconContent(
                                    titleColorState,
                                    density,
                                    maxLines,
                                    lineSpacing
                                )(it)
                        }
                    )),
                null,
                titleStyle,
                displayCompose,
                0,
                0,
                98302
            )

            // Closing order mirrors opening: the content group, the node, the layout group, then
            // the row group.
            displayCompose.endReplaceableGroup()
            displayCompose.endNode()
            displayCompose.endReplaceableGroup()
            displayCompose.endReplaceableGroup()

            // Card column.
            val fillMaxWidthForColumn = companion.fillMaxWidth()
            // surfaceDim fills the card behind both sections.
            val surfaceColor = BrandColors.surfaceDim
            // The 12 dp radius shapes both the card and the two buttons.
            val largeCorner = 12f

            // Background and clip use the same 12 dp shape, so the fill and anything drawn inside
            // stop at the same rounded edge.
            val colorsCardShape = (fillMaxWidthForColumn.background(surfaceColor, RoundedCornerShape(largeCorner.dp))).clip(RoundedCornerShape(largeCorner.dp))

            // The card's 30 dp top padding is matched by the 30 dp spacer after the auto-start
            // section. When only the background section shows, the card ends with its 16 dp spacer
            // instead.
            val sectionSpacing = 30f

            // The outer padding adds 18 horizontally; the inner one carries only the 30 at the top.
            val columnModifier = (colorsCardShape.padding(start = 0f.dp, top = sectionSpacing.dp, end = 0f.dp, bottom = 0f.dp)).padding(horizontal = 18f.dp, vertical = 0f.dp)

            // This is the column's outer group. It closes with the final endReplaceableGroup of
            // invoke.
            displayCompose.startReplaceableGroup(-483455358)

            // Unlike the row, the column measure policy takes only the composer.
            val columnPolicy = compose.Composables.columnMeasurePolicy(displayCompose)

            displayCompose.startReplaceableGroup(-1323940314)

            val columnKeyHash = displayCompose.compoundKeyHash
            val columnLocalMap = displayCompose.currentCompositionLocalMap
            val columnModifierChain = materializerOf(columnModifier) as Any as androidx.compose.runtime.internal.ComposableLambda

            // This repeats the row's applier check for the column node.
            if (displayCompose.applier !is Applier<*>) {
                invalidApplier()
                throw NullPointerException()
            }

            // The node is created or reused exactly as for the row; its endNode comes after both
            // sections.
            displayCompose.startReusableNode()

            if (displayCompose.inserting) {
                displayCompose.createNode(nodeFactory)
            } else {
                displayCompose.useNode()
            }

            // The measure-policy and local-map setters captured for the row are reused for the
            // column node.
            Updater<ComposeUiNode>(displayCompose).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(displayCompose).set(columnLocalMap, setLocalMap)

            if (displayCompose.inserting || displayCompose.rememberedValue() != columnKeyHash) {
                displayCompose.updateRememberedValue(columnKeyHash); displayCompose.apply(columnKeyHash, setCompositeKeyHash)
            }

            // The column's modifier lambda runs before any section content is emitted.
            columnModifierChain.invoke(SkippableUpdater<ComposeUiNode>(displayCompose), displayCompose, 0)

            // The background section has its own inner group, closed before the auto-start group
            // opens. Because each conditional section sits in its own replaceable group, showing
            // or hiding one section does not shift the slots of the other.
            displayCompose.startReplaceableGroup(2058660585)
            displayCompose.startReplaceableGroup(1503902663)

            // The config is queried on each full composition of the item and is not remembered.
            val hasPermissionConfig = PermissionManager.getInstance().hasPermissionConfig()
            // Center serves the buttons' wrapContentSize; CenterHorizontally serves their
            // HorizontalAlignElement.
            val centerAlignment = Alignment.Center
            val horizontalAlignment = Alignment.CenterHorizontally

            // Both conditions must hold: a permission config present and the dismissed flag still
            // false.
            if (hasPermissionConfig && !runInBackgroundDismissed.value) {
                // R.string.run_in_background
                val sectionTitle = activity.getString(2131820873)

                // Headings are white at 16 sp in headingStyle.
                Composables.text(
                    sectionTitle,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    InterFonts.headingStyle.copy(color = darkColor, fontSize = 16.sp),
                    displayCompose,
                    0,
                    0,
                    65534
                )

                // A one-element array carries the format argument into the vararg getString call.
                val localStringForFormat = arrayOfNulls<Any>(1)
                // R.string.flash_alert_tab
                localStringForFormat[0] = activity.getString(2131820684)

                // The resource is formatted with the single argument, so its text must contain
                // exactly the placeholder that argument fills.
                val localStringMultipleFormattedString = activity.getString(
                    2131820854,
                    *localStringForFormat
                )

                // The body text is offset 6 dp from the heading and uses white at 60% alpha in
                // bodyStyle at 14 sp.
                Composables.text(
                    localStringMultipleFormattedString,
                    companion.padding(start = 0f.dp, top = topPadding.dp, end = 0f.dp, bottom = 0f.dp),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    InterFonts.bodyStyle.copy(color = darkColor.copy(alpha = 0.6f), fontSize = 14.sp),
                    displayCompose,
                    48,
                    0,
                    65532
                )

                // spacerHeight is declared inside this branch, so the auto-start section below
                // writes its 16 dp as a literal.
                val spacerHeight = 16f

                compose.Composables.spacer(
                    companion.height(spacerHeight.dp),
                    displayCompose
                )

                // R.string.go_to_setting unless protection must be done manually.
                val buttonText = activity.getString(
                    if (PermissionManager.getInstance().needProtectPermission()) 2131820599 else 2131820698
                )

                // The modifier order gives a fixed 195 by 45 dp button, centered across the
                // column, filled and clipped to 12 dp, and clickable over its whole area.
                // wrapContentSize then centers the text inside that box. A new
                // BackRunGuideClickAction is built on every composition.
                Composables.text(
                    buttonText,
                    ((((companion.size(195f.dp, 45f.dp)
                                        .then(
                                            HorizontalAlignElement(
                                                horizontalAlignment
                                            )
                                        )).background(BrandColors.primaryColor, RoundedCornerShape(largeCorner.dp))).clip(RoundedCornerShape(largeCorner.dp))).clickable(onClick = BackRunGuideClickAction(
                                activity
                            ))).wrapContentSize(centerAlignment),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    accentStyle.copy(color = Color.Black, fontSize = 15.sp, textAlign = TextAlign(3)),
                    displayCompose,
                    0,
                    0,
                    65532
                )

                // The 16 dp trailing spacer is the card's bottom gap when the auto-start section
                // is absent.
                compose.Composables.spacer(
                    companion.height(spacerHeight.dp),
                    displayCompose
                )
            }

            // The auto-start group below closes just before the column's content group.
            displayCompose.endReplaceableGroup()
            displayCompose.startReplaceableGroup(-852289318)

            // autoInfo is read once, so both null checks and the section use the same object.
            val autoInfo = PermissionManager.getInstance().autoInfo

            if (autoInfo != null && autoInfo.intent != null) {
                // R.string.auto_start
                val sectionTitle = activity.getString(2131820589)

                // The heading style matches the background section's heading.
                Composables.text(
                    sectionTitle,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    InterFonts.headingStyle.copy(color = darkColor, fontSize = 16.sp),
                    displayCompose,
                    0,
                    0,
                    65534
                )

                val localStringForFormat = arrayOfNulls<Any>(1)
                // R.string.flash_alert_tab
                localStringForFormat[0] = activity.getString(2131820684)
                // The argument is the same tab string used in the background section, with a
                // different format resource.
                val localStringMultipleFormattedString = activity.getString(
                    2131820665,
                    *localStringForFormat
                )

                // Padding and style match the background section's body text.
                Composables.text(
                    localStringMultipleFormattedString,
                    companion.padding(start = 0f.dp, top = topPadding.dp, end = 0f.dp, bottom = 0f.dp),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    InterFonts.bodyStyle.copy(color = darkColor.copy(alpha = 0.6f), fontSize = 14.sp),
                    displayCompose,
                    48,
                    0,
                    65532
                )

                compose.Composables.spacer(
                    companion.height(16f.dp),
                    displayCompose
                )

                // R.string.go_to_setting
                val buttonText = activity.getString(2131820698)

                // This button repeats the background button's layout but runs
                // AutoStartClickAction. That action logs the click, re-observes guideShown and
                // protectState, and starts the permission guide with autoInfo.
                Composables.text(
                    buttonText,
                    ((((companion.size(195f.dp, 45f.dp)
                                        .then(
                                            HorizontalAlignElement(
                                                horizontalAlignment
                                            )
                                        )).background(BrandColors.primaryColor, RoundedCornerShape(largeCorner.dp))).clip(RoundedCornerShape(largeCorner.dp))).clickable(onClick = AutoStartClickAction(
                                activity
                            ))).wrapContentSize(centerAlignment),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    accentStyle.copy(color = Color.Black, fontSize = 15.sp, textAlign = TextAlign(3)),
                    displayCompose,
                    0,
                    0,
                    65532
                )

                // sectionSpacing makes the bottom gap equal to the card's 30 dp top padding.
                compose.Composables.spacer(
                    companion.height(sectionSpacing.dp),
                    displayCompose
                )
            }

            // This closes the auto-start group. The column's content group, node, layout group and
            // outer group then close in that order.
            displayCompose.endReplaceableGroup()

            displayCompose.endReplaceableGroup()
            displayCompose.endNode()
            displayCompose.endReplaceableGroup()
            displayCompose.endReplaceableGroup()
        }
    }
}
