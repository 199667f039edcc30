/*
 * Renders one lazy-list item: a rounded card column holding two brightness sliders, a divider and
 * a clickable row whose label depends on isFlashEnabled. The first slider reads onAlphaState and
 * the second reads offAlphaState. Their change callbacks, MinSliderChange and MaxSliderChange, are
 * built from the same sliderRange, onSettingsClick, navigator and flashSettings, so both sliders
 * share that state. The row's click handler is a ToggleBooleanAction around isFlashEnabled,
 * remembered per state holder. Column and row nodes are emitted directly through the Composer, so
 * every start call must be closed in reverse order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.belritec.ui

import kotlinx.coroutines.Job
import app.alert.AlertType
import app.theme.BrandColors
import app.theme.InterFonts
import app.viewmodel.MainViewModel
import app.ui.switches.LocaleStrings
import app.ui.switches.BrightnessSlider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import belritec.flashlight.flashalertapp.flashlightapp.R
import kotlin.jvm.internal.Lambda
import compose.Composables
import androidx.compose.runtime.Applier
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier

/**
 * Captures the card's state and callbacks and is invoked by Compose as a function of the item
 * scope, the composer and the change flags.
 */
class FlashSettingsItem(
    val onAlphaState: State<Float>,
    val offAlphaState: State<Float>,
    val isFlashEnabled: MutableState<Boolean>,
    val sliderRange: MutableState<Pair<Float, Float>>,
    val onSettingsClick: () -> Job,
    val navigator: MainViewModel,
    val flashSettings: AlertType
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Content is skipped only when the masked flags equal 16 and the composer is skipping.
        // Example: changed = 16 gives 16 and 0x51 = 16, which skips; changed = 0 gives 0, which
        // emits.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd();
        } else {
            val modifierBase = Modifier;

            // Padding is applied before the background, so the card is inset by 19dp on each side
            // and ends 182dp above the item's bottom edge.
            val cardModifier = modifierBase.padding(
                    19f.dp,
                    0.0f.dp,
                    19f.dp,
                    182f.dp
                ).background(
                BrandColors.cardBackground,
                RoundedCornerShape(12.dp)
            );

            // Column node holding the sliders and the toggle row
            composer.startReplaceableGroup(-483455358);
            val columnMeasurePolicy = compose.Composables.columnMeasurePolicy(composer)
            composer.startReplaceableGroup(-1323940314);
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            // The factory and setter references taken here are reused for the row node further
            // down.
            val nodeFactory = compose.LayoutNodes.Constructor
            val content = compose.LayoutNodes.materializerOf(cardModifier)
            if (composer.applier !is Applier<*>) {
                compose.LayoutNodes.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = compose.LayoutNodes.SetMeasurePolicy
            compose.LayoutNodes.set(composer, columnMeasurePolicy, setMeasurePolicy)
            val setLocalMap = compose.LayoutNodes.SetResolvedCompositionLocals
            compose.LayoutNodes.set(composer, localMap, setLocalMap)
            val setKeyHash = compose.LayoutNodes.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setKeyHash)
            }
            content.invoke(compose.LayoutNodes.skippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // The first slider has 30dp above it and none below, so the gap between the two
            // sliders is just the second slider's 30dp top padding.
            val minSliderModifier









                = PaddingValues(

                17f.dp, 30f.dp, 17f.dp, 0.0f.dp
            );

            // The second slider has 30dp above and below it, which separates it from the divider.
            val maxSliderModifier = PaddingValues(

                17.dp, 30.dp, 17.dp, 30.dp
            );
            // The slider reads onAlphaState for its value and reports changes through
            // MinSliderChange.
            BrightnessSlider(

                R.drawable.icon_set_flash_on,
                R.string.at_minimum,
                onAlphaState,
                minSliderModifier








                    ,
                MinSliderChange(

                    sliderRange,
                    onSettingsClick,
                    navigator,
                    flashSettings
                ),
                composer, 0
            );
            // The slider reads offAlphaState and reports changes through MaxSliderChange, which
            // takes the same four inputs as the first slider's callback.
            BrightnessSlider(

                R.drawable.icon_set_flash_off,
                R.string.at_maximum,
                offAlphaState,
                maxSliderModifier
                    ,
                MaxSliderChange(

                    sliderRange,
                    onSettingsClick,
                    navigator,
                    flashSettings
                ),
                composer, 0
            );
            // The divider is inset 19dp at the start and 33dp at the end, and is drawn in white at
            // 8% alpha.
            val dividerModifier = modifierBase.padding(
                    19f.dp,
                    0.0f.dp,
                    33f.dp,
                    0.0f.dp
                ).fillMaxWidth();
            compose.Composables.divider(
                dividerModifier,
                Color.White.copy(
                    alpha = 0.08f
                ),
                0.5f, 0.0f, composer, 438, 8
            );
            // The click action is rebuilt on first composition, or when the isFlashEnabled holder
            // differs from the one seen last time; otherwise the remembered action is reused.
            composer.startReplaceableGroup(1157296644);
            val stateChanged = composer.changed(isFlashEnabled)
            var onClick = composer.rememberedValue()
            if (stateChanged || onClick == Composer.Empty) {
                onClick = ToggleBooleanAction(isFlashEnabled)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()

            // The remembered slot is untyped, so this cast is unchecked. At this position only the
            // ToggleBooleanAction built above is ever stored.
            @Suppress("UNCHECKED_CAST")
            val toggleRowModifier = modifierBase.clickable(
                true,
                onClick = onClick as () -> Unit
            );

            // Clickable row node holding the toggle label
            composer.startReplaceableGroup(693286680);
            // The row lays its children out from the start, aligned to the top, and the whole row
            // is the click target.
            val rowMeasurePolicy = compose.Composables.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentCompositionLocalMap
            val rowContent = compose.LayoutNodes.materializerOf(toggleRowModifier)
            if (composer.applier !is Applier<*>) {
                compose.LayoutNodes.invalidApplier()
            }
            // The row node follows the same create-or-reuse and key-hash steps as the column node.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            compose.LayoutNodes.set(composer, rowMeasurePolicy, setMeasurePolicy)
            compose.LayoutNodes.set(composer, rowLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                composer.updateRememberedValue(rowKeyHash)
                composer.apply(rowKeyHash, setKeyHash)
            }
            rowContent.invoke(compose.LayoutNodes.skippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // The text spans the row's full width with 20dp above and below, and wrapContentSize
            // centers it horizontally.
            val toggleTextModifier = modifierBase.padding(
                        horizontal = 0.0f.dp,
                        vertical = 20f.dp
                    ).fillMaxWidth().wrapContentSize(
                Alignment.Center
            )
            // The label resource is chosen from isFlashEnabled's value at composition time and is
            // drawn at 20sp in the primary color.
            Composables.text(
                LocaleStrings.stringResource(
                    if (isFlashEnabled.value) 2131820667 else 2131820907,
                    composer
                ),
                toggleTextModifier,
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
                InterFonts.interMedium.copy(
                    color = BrandColors.primaryColor,
                    fontSize = 20.sp
                ),
                composer,
                48,
                0,
                65532
            );
            // Closes the row's content group, node and setup groups, then the column's content
            // group, node and setup groups.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return;
        }
    }
}
