@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.belritec.ui

import app.alert.AlertType
import app.theme.BrandColors
import app.theme.InterFonts
import app.viewmodel.MainViewModel
import app.ui.switches.LocaleStrings
import app.ui.switches.vTriangle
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

/**
 * Card content made of a column with two sliders, a divider and a clickable row that shows whether
 * flash is enabled.
 */
class FlashSettingsItem(
    val onAlphaState: State<Float>,
    val offAlphaState: State<Float>,
    val isFlashEnabled: MutableState<Boolean>,
    val sliderRange: MutableState<Pair<Float, Float>>,
    val onSettingsClick: () -> ui.k1_2,
    val navigator: MainViewModel,
    val flashSettings: AlertType
) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // The card is skipped only when the masked flags report no change and the composer allows
        // skipping.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd();
        } else {
            val modifler = androidx.compose.ui.e_2.a_2.b;

            val modifier9 = androidx.compose.foundation.c_2.b(
                androidx.compose.foundation.layout.d_2.j(
                    modifler,
                    19f,
                    0.0f,
                    19f,
                    182f,
                    2
                ),
                BrandColors.cardBackground,
                RoundedCornerShape(12.dp)
            );

            // Column node holding the sliders and the toggle row
            p2.startReplaceableGroup(-483455358);
            val columnMeasurePolicy = compose.Composables.columnMeasurePolicy(p2)
            p2.startReplaceableGroup(-1323940314);
            val compositeKeyHash = p2.compoundKeyHash
            val localMap = p2.currentCompositionLocalMap
            val nodeFactory = compose.LayoutNodes.Constructor
            val content = compose.LayoutNodes.materializerOf(modifier9)
            if (p2.applier !is Applier<*>) {
                compose.LayoutNodes.invalidApplier()
            }
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(nodeFactory)
            } else {
                p2.useNode()
            }
            val setMeasurePolicy = compose.LayoutNodes.SetMeasurePolicy
            compose.LayoutNodes.set(p2, columnMeasurePolicy, setMeasurePolicy)
            val setLocalMap = compose.LayoutNodes.SetResolvedCompositionLocals
            compose.LayoutNodes.set(p2, localMap, setLocalMap)
            val setKeyHash = compose.LayoutNodes.SetCompositeKeyHash
            // The key hash is applied only when the node is new or the hash differs, so an
            // unchanged node is not rewritten.
            if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                p2.updateRememberedValue(compositeKeyHash)
                p2.apply(compositeKeyHash, setKeyHash)
            }
            content.invoke(compose.LayoutNodes.skippableUpdater(p2), p2, 0)
            p2.startReplaceableGroup(2058660585)

            val modifier









                = androidx.compose.foundation.layout.d_2.b(

                17f, 30f, 17f, 0.0f, 8
            );
            val min = onAlphaState

            val modifier3 = PaddingValues(

                17.dp, 30.dp, 17.dp, 30.dp
            );
            // Both slider callbacks receive the same sliderRange, onSettingsClick, navigator and
            // flashSettings. The minimum and maximum sliders therefore work on one shared pair.
            vTriangle(

                R.drawable.icon_set_flash_on,
                R.string.at_minimum,
                min,
                modifier








                    ,
                MinSliderChange(

                    sliderRange,
                    onSettingsClick,
                    navigator,
                    flashSettings
                ),
                p2, 0
            );
            vTriangle(

                R.drawable.icon_set_flash_off,
                R.string.at_maximum,
                offAlphaState,
                modifier3
                    ,
                MaxSliderChange(

                    sliderRange,
                    onSettingsClick,
                    navigator,
                    flashSettings
                ),
                p2, 0
            );
            val modifier8 = androidx.compose.foundation.layout.e_2.e(
                androidx.compose.foundation.layout.d_2.j(
                    modifler,
                    19f,
                    0.0f,
                    33f,
                    0.0f,
                    10
                )
            );
            compose.Composables.divider(
                modifier8,
                Color.White.copy(
                    alpha = 0.08f
                ),
                0.5f, 0.0f, p2, 438, 8
            );
            // The click handler is rebuilt only when the isFlashEnabled state object itself
            // changes or nothing is remembered yet. A change of its value reuses the remembered
            // handler.
            p2.startReplaceableGroup(1157296644);
            val isFlashEnabledState = isFlashEnabled
            val changed = p2.changed(isFlashEnabledState)
            var onClick = p2.rememberedValue()
            if (changed || onClick == Composer.Empty) {
                onClick = ToggleFlashEnabled(isFlashEnabledState)
                p2.updateRememberedValue(onClick)
            }
            p2.endReplaceableGroup()

            // The remembered slot is untyped, so this cast is unchecked. At this position only the
            // ToggleFlashEnabled built above is ever stored.
            @Suppress("UNCHECKED_CAST")
            val modifier4 = androidx.compose.foundation.e_2.c(


                modifler,
                false,
                onClick as () -> Unit,
                7
            );

            // Clickable row node holding the toggle label
            p2.startReplaceableGroup(693286680);
            // The row is built with the same node factory and setters as the column, so its node
            // is the same kind.
            val columnMeasurePolicy3 = compose.Composables.rowMeasurePolicy(Arrangement.Start, Alignment.Top, p2)
            p2.startReplaceableGroup(-1323940314)
            val rowKeyHash = p2.compoundKeyHash
            val rowLocalMap = p2.currentCompositionLocalMap
            val rowContent = compose.LayoutNodes.materializerOf(modifier4)
            if (p2.applier !is Applier<*>) {
                compose.LayoutNodes.invalidApplier()
            }
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(nodeFactory)
            } else {
                p2.useNode()
            }
            compose.LayoutNodes.set(p2, columnMeasurePolicy3, setMeasurePolicy)
            compose.LayoutNodes.set(p2, rowLocalMap, setLocalMap)
            if (p2.inserting || p2.rememberedValue() != rowKeyHash) {
                p2.updateRememberedValue(rowKeyHash)
                p2.apply(rowKeyHash, setKeyHash)
            }
            rowContent.invoke(compose.LayoutNodes.skippableUpdater(p2), p2, 0)
            p2.startReplaceableGroup(2058660585)

            val modifier5 = androidx.compose.foundation.layout.e_2.l(
                androidx.compose.foundation.layout.e_2.e(
                    androidx.compose.foundation.layout.d_2.h(
                        modifler,
                        0.0f,
                        20f,
                        1
                    )
                ),
                Alignment.Center
            )
            Composables.text(
                LocaleStrings.stringResource(
                    if (isFlashEnabledState.value) 2131820667 else 2131820907,
                    p2
                ),
                modifier5,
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
                p2,
                48,
                0,
                65532
            );
            // Closes the row's content group, node and two wrapping groups, then does the same for
            // the column. The order must mirror the starts exactly.
            p2.endReplaceableGroup()
            p2.endNode()
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            p2.endNode()
            p2.endReplaceableGroup()
            p2.endReplaceableGroup()
            return;
        }
    }
}
