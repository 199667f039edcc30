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
import z0.g4_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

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
) : Lambda<Unit>(3), Function3<q0.b_2, Composer, Int, Unit> {
    override fun invoke(p1: q0.b_2, p2: Composer, p3: Int) {
        // The card is skipped only when the masked flags report no change and the composer allows
        // skipping.
        if ((p3 and 0x51) == 16 && p2.skipping) {
            p2.skipToGroupEnd();
        } else {
            val modifler = Modifier;

            val modifier9 = modifler.padding(
                    19f.dp,
                    0.0f.dp,
                    19f.dp,
                    182f.dp
                ).background(
                BrandColors.cardBackground,
                v0.g_2.a(12)
            );

            // Column node holding the sliders and the toggle row
            p2.startReplaceableGroup(-483455358);
            val columnMeasurePolicy = p0.k_2.a(p2)
            p2.startReplaceableGroup(-1323940314);
            val compositeKeyHash = p2.compoundKeyHash
            val localMap = p2.currentCompositionLocalMap
            val nodeFactory = l2.e_2.a_2.b_4
            val content = j2.p_2.a(modifier9)
            if (p2.applier !is b1.d_2<*>) {
                a9.b_2.w()
            }
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(nodeFactory)
            } else {
                p2.useNode()
            }
            val setMeasurePolicy = l2.e_2.a_2.f_4
            b1.n3_2.a(p2, columnMeasurePolicy, setMeasurePolicy)
            val setLocalMap = l2.e_2.a_2.e_4
            b1.n3_2.a(p2, localMap, setLocalMap)
            val setKeyHash = l2.e_2.a_2.i
            // The key hash is applied only when the node is new or the hash differs, so an
            // unchanged node is not rewritten.
            if (p2.inserting || p2.rememberedValue() != compositeKeyHash) {
                p2.updateRememberedValue(compositeKeyHash)
                p2.apply(compositeKeyHash, setKeyHash)
            }
            content.invoke(b1.p2_2(p2), p2, 0)
            p2.startReplaceableGroup(2058660585)

            val modifier









                = PaddingValues(

                17f.dp, 30f.dp, 17f.dp, 0.0f.dp
            );
            val min = onAlphaState

            val modifier3 = p0.c0_2(

                17f, 30f, 17f, 30f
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
            val modifier8 = modifler.padding(
                    19f.dp,
                    0.0f.dp,
                    33f.dp,
                    0.0f.dp
                ).fillMaxWidth();
            z0.v0_2.a(
                modifier8,
                w1.t_2.b(
                    w1.t_2.d,
                    0.08f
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
            val modifier4 = modifler.clickable(
                true,
                onClick = onClick as () -> Unit
            );

            // Clickable row node holding the toggle label
            p2.startReplaceableGroup(693286680);
            // The row is built with the same node factory and setters as the column, so its node
            // is the same kind.
            val columnMeasurePolicy3 = p0.i0_2.a(p0.c_2.a, o1.a_2.a_3.j, p2)
            p2.startReplaceableGroup(-1323940314)
            val rowKeyHash = p2.compoundKeyHash
            val rowLocalMap = p2.currentCompositionLocalMap
            val rowContent = j2.p_2.a(modifier4)
            if (p2.applier !is b1.d_2<*>) {
                a9.b_2.w()
            }
            p2.startReusableNode()
            if (p2.inserting) {
                p2.createNode(nodeFactory)
            } else {
                p2.useNode()
            }
            b1.n3_2.a(p2, columnMeasurePolicy3, setMeasurePolicy)
            b1.n3_2.a(p2, rowLocalMap, setLocalMap)
            if (p2.inserting || p2.rememberedValue() != rowKeyHash) {
                p2.updateRememberedValue(rowKeyHash)
                p2.apply(rowKeyHash, setKeyHash)
            }
            rowContent.invoke(b1.p2_2(p2), p2, 0)
            p2.startReplaceableGroup(2058660585)

            val modifier5 = modifler.padding(
                        horizontal = 0.0f.dp,
                        vertical = 20f.dp
                    ).fillMaxWidth().wrapContentSize(
                o1.a_2.a_3.e
            )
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
                r2.x_2.a(
                    0,
                    16777212,
                    BrandColors.primaryColor,
                    b.c_2.i(20),
                    0L,
                    0L,
                    null,
                    InterFonts.interMedium,
                    null,
                    null,
                    null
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
