package app.belritec.ui

import android.app.Activity
import app.viewmodel.MainViewModel
import app.theme.BrandColors
import app.theme.InterFonts
import app.alert.AppPage
import app.ui.switches.LocaleStrings
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import belritec.flashlight.flashalertapp.flashlightapp.R
import kotlin.jvm.internal.Lambda
import p2.i_2
import p2.o_2
import z0.g4_2

/**
 * Row content for the bottom bar. It emits one clickable box for each entry of tabs, in list
 * order. Each box holds an icon, an optional upgrade badge and a label.
 */
class BottomBarTabs(
    val tabs: List<AppPage>,
    val currentEntry: f5.g0_2?,
    val activity: Activity,
    val navigator: MainViewModel,
    val  selectedTab: State<AppPage>,
    val canAppUpgradeState: State<Boolean>
) : Lambda<Unit>(3), Function3<p0.j0_2, Composer, Int, Unit> {
    override fun invoke(p1: p0.j0_2, p2: Composer, p3: Int) {
        // Bits 0xe of p3 describe p1. When the caller left them unset, the composer is asked
        // whether p1 changed, giving 4 if it did and 2 if not.
        var dirty = p3
        if ((p3 and 0xe) == 0) {
            dirty = p3 or (if (p2.changed(p1)) 4 else 2)
        }
        // The body is skipped only when the flags report no change and the composer allows
        // skipping. Otherwise every tab is emitted again.
        if ((dirty and 0x5b) != 18 || !p2.skipping) {
            for (tab in tabs) {
                // A tab is selected when its route is anywhere in the current destination's hierarchy
                val selected =
                    currentEntry?.let { destination ->
                        generateSequence(destination, f5.f0_2.a).any { it.h == tab.route(false) }
                    } ?: false
                val scale =
                    a1.s.a(
                        60f,
                        BrandColors.primaryColor,
                        p2, 438, 0
                    )
                p2.startReplaceableGroup(-492369756)
                // Remembered once per position in the loop. The same interaction source survives
                // recompositions only while tabs keeps its order.
                var interactionSource = p2.rememberedValue()
                if (interactionSource == Composer.Empty) {
                    interactionSource = o0.m()
                    p2.updateRememberedValue(interactionSource)
                }
                p2.endReplaceableGroup()
                val modifier = androidx.compose.ui.e_2.a_2.b
                val alpha = p1.a(androidx.compose.foundation.layout.e_2.b, true)

                val modifier9 = androidx.compose.foundation.layout.d_2.j(
                    androidx.compose.ui.platform.i2_2.a(
                        alpha,
                        androidx.compose.ui.platform.i2_2.a_5,
                        o_2.a(
                            androidx.compose.foundation.e_2.b(
                                modifier, interactionSource as o0.l_2, scale, true, i_2(4),
                                LaunchRouter(activity, tab, navigator, selectedTab), 8
                            ),
                            u0.a_2(selected)
                        )
                    ),
                    0.0f,
                    8f,
                    0.0f,
                    9f,
                    5
                )

                // Outer box node holding the icon box and the label
                p2.startReplaceableGroup(733328855)
                val topStart = o1.a_2.a_3.a
                val measurePolicy = p0.e_2.c(topStart, false, p2)
                p2.startReplaceableGroup(-1323940314)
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
                b1.n3_2.a(p2, measurePolicy, setMeasurePolicy)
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

                // Inner box node holding the icon and the upgrade badge
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val iconBoxModifier = androidx.compose.foundation.layout.e_2.g(boxScope.a(modifier, o1.a_2.a_3.b), 28f)
                p2.startReplaceableGroup(733328855)
                val iconMeasurePolicy = p0.e_2.c(topStart, false, p2)
                p2.startReplaceableGroup(-1323940314)
                val iconKeyHash = p2.compoundKeyHash
                val iconLocalMap = p2.currentCompositionLocalMap
                val iconContent = j2.p_2.a(iconBoxModifier)
                if (p2.applier !is b1.d_2<*>) {
                    a9.b_2.w()
                }
                p2.startReusableNode()
                if (p2.inserting) {
                    p2.createNode(nodeFactory)
                } else {
                    p2.useNode()
                }
                b1.n3_2.a(p2, iconMeasurePolicy, setMeasurePolicy)
                b1.n3_2.a(p2, iconLocalMap, setLocalMap)
                if (p2.inserting || p2.rememberedValue() != iconKeyHash) {
                    p2.updateRememberedValue(iconKeyHash)
                    p2.apply(iconKeyHash, setKeyHash)
                }
                iconContent.invoke(b1.p2_2(p2), p2, 0)
                p2.startReplaceableGroup(2058660585)

                val iconModifier = androidx.compose.foundation.layout.e_2.g(boxScope.a(modifier, o1.a_2.a_3.e), 25f)
                // Mapping by ordinal ties the icon to the declaration order of AppPage, so
                // reordering its constants changes which icon a tab shows. The label mapping below
                // uses the same ordinals and must change with this one.
                val tabPage = when (tab.ordinal) {
                    3 -> R.drawable.icon_tab_flash_alert
                    4 -> R.drawable.icon_tab_flashlight
                    5 -> R.drawable.icon_tab_guide
                    6 -> R.drawable.icon_tab_settings
                    else -> 0
                }
                val icon =
                    o2.b_2.a(tabPage, p2)

                z0.g2_2.a(
                    icon,
                    "",
                    iconModifier,
                    if (selected) BrandColors.primaryColor else (w1.t_2.b(
                        w1.t_2.d,
                        0.3f
                    )),
                    p2, 56, 0
                )
                // This group wraps the badge, so the badge appearing or disappearing does not
                // shift the slots of what follows.
                p2.startReplaceableGroup(-897500850);
                if (AppPage.MainSettings == tab) {
                    // The state is read only for the settings tab, so only that tab depends on the
                    // upgrade flag.
                    val canAppUpgrade by canAppUpgradeState
                    // The badge is drawn only while the upgrade flag is true. It sits in the icon
                    // box using o1.a_2.a_3.c alignment.
                    if (canAppUpgrade) {
                        val modifier8 = androidx.compose.foundation.layout.e_2.g(
                            boxScope.a(modifier, o1.a_2.a_3.c),
                            12f
                        )
                        val circle = v0.g_2.a
                        p0.e_2.a(
                            androidx.compose.foundation.c_2.b(
                                androidx.compose.foundation.layout.d_2.f(
                                    androidx.compose.foundation.c_2.c(
                                        a8.s.t(modifier8, circle),
                                        BrandColors.secondaryColor
                                    ),
                                    2f
                                ),
                                w1.t_2.e,
                                circle
                            ),
                            p2, 0
                        );
                    }
                }
                // Closes, innermost first, the badge group, the icon content group, the icon node
                // and its two wrapping groups. Each end must match a start above, in reverse
                // order.
                p2.endReplaceableGroup();
                p2.endReplaceableGroup()
                p2.endNode()
                p2.endReplaceableGroup()
                p2.endReplaceableGroup()

                // The label color follows the same selection rule as the icon: w1.t_2.d at full
                // alpha when selected, 50% otherwise.
                g4_2.b(
                    LocaleStrings.stringResource(
                        when (tab.ordinal) {
                            3 -> 2131820684
                            4 -> 2131820691
                            5 -> 2131820706
                            6 -> 2131820757
                            else -> 0
                        },
                        p2
                    ),
                    androidx.compose.foundation.layout.e_2.e(
                        androidx.compose.foundation.layout.d_2.j(
                            modifier,
                            0.0f,
                            26f,
                            0.0f,
                            0.0f,
                            13
                        )
                    ),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    c3.g_2(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    r2.x_2.a(
                        0,
                        16646140,
                        if (selected) w1.t_2.d else w1.t_2.b(w1.t_2.d, 0.5f),
                        b.c_2.i(11),
                        0L,
                        b.c_2.i(11),
                        null,
                        InterFonts.interMedium,
                        null,
                        null,
                        null
                    ),
                    p2,
                    48,
                    0,
                    65020
                )
                // Closes the outer content group, the outer node and its two wrapping groups,
                // which balances every start made for this tab.
                p2.endReplaceableGroup()
                p2.endNode()
                p2.endReplaceableGroup()
                p2.endReplaceableGroup()
            }

            return;
        }

        p2.skipToGroupEnd();
    }
    }
