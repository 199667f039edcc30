@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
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
import kotlinx.coroutines.Job
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.SkippableUpdater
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

/**
 * Card content made of a column with two sliders, a divider and a clickable row that shows whether
 * flash is enabled.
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
    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        // The card is skipped only when the masked flags report no change and the composer allows
        // skipping.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd();
        } else {
            val modifler = Modifier;

            val modifier9 = (modifler.padding(start = 19f.dp, top = 0.0f.dp, end = 19f.dp, bottom = 182f.dp)).background(BrandColors.cardBackground, RoundedCornerShape(12.dp));

            // Column node holding the sliders and the toggle row
            p2.startReplaceableGroup(-483455358);
            val columnMeasurePolicy = p0.k_2.a(p2)
            p2.startReplaceableGroup(-1323940314);
            val compositeKeyHash = p2.compoundKeyHash
            val localMap = p2.currentCompositionLocalMap
            val nodeFactory = ComposeUiNode.Constructor
            val content = materializerOf(modifier9) as Any as (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit
            if (p2.applier !is Applier<*>) {
                invalidApplier()
            }
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(nodeFactory)
            } else {
                p2.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(p2).set(columnMeasurePolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(p2).set(localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only when the node is new or the hash differs, so an
            // unchanged node is not rewritten.
            if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                p2.updateRememberedValue(compositeKeyHash)
                p2.apply(compositeKeyHash, setKeyHash)
            }
            content.invoke(SkippableUpdater<ComposeUiNode>(p2), p2, 0)
            p2.startReplaceableGroup(2058660585)

            val modifier









                = PaddingValues(start = 17f.dp, top = 30f.dp, end = 17f.dp, bottom = 0.0f.dp);
            val min = onAlphaState

            val modifier3 = PaddingValues(17f.dp, 30f.dp, 17f.dp, 30f.dp);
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
            val modifier8 = (modifler.padding(start = 19f.dp, top = 0.0f.dp, end = 33f.dp, bottom = 0.0f.dp)).fillMaxWidth();
            z0.v0_2.a(
                modifier8,
                Color.White.copy(alpha = 0.08f),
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
                onClick = ToggleBooleanAction(isFlashEnabledState)
                p2.updateRememberedValue(onClick)
            }
            p2.endReplaceableGroup()

            // The remembered slot is untyped, so this cast is unchecked. At this position only the
            // ToggleFlashEnabled built above is ever stored.
            @Suppress("UNCHECKED_CAST")
            val modifier4 = modifler.clickable(onClick = onClick as () -> Unit);

            // Clickable row node holding the toggle label
            p2.startReplaceableGroup(693286680);
            // The row is built with the same node factory and setters as the column, so its node
            // is the same kind.
            val columnMeasurePolicy3 = p0.i0_2.a(Arrangement.Start, Alignment.Top, p2)
            p2.startReplaceableGroup(-1323940314)
            val rowKeyHash = p2.compoundKeyHash
            val rowLocalMap = p2.currentCompositionLocalMap
            val rowContent = materializerOf(modifier4) as Any as (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit
            if (p2.applier !is Applier<*>) {
                invalidApplier()
            }
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(nodeFactory)
            } else {
                p2.useNode()
            }
            Updater<ComposeUiNode>(p2).set(columnMeasurePolicy3, setMeasurePolicy)
            Updater<ComposeUiNode>(p2).set(rowLocalMap, setLocalMap)
            if (p2.inserting || p2.rememberedValue() != rowKeyHash) {
                p2.updateRememberedValue(rowKeyHash)
                p2.apply(rowKeyHash, setKeyHash)
            }
            rowContent.invoke(SkippableUpdater<ComposeUiNode>(p2), p2, 0)
            p2.startReplaceableGroup(2058660585)

            val modifier5 = ((modifler.padding(horizontal = 0.0f.dp, vertical = 20f.dp)).fillMaxWidth()).wrapContentSize(Alignment.Center)
            g4_2.b(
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
                InterFonts.interMedium.copy(color = BrandColors.primaryColor, fontSize = 20.sp),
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
