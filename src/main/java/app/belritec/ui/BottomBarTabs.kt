/*
 * Renders the content of a bottom navigation row: for each AppPage in tabs it emits one
 * equal-width, clickable tab made of a box that holds an icon box and a text label. On the
 * MainSettings tab a red badge is added while canAppUpgradeState is true. Selection is worked out
 * per tab from currentEntry's destination hierarchy, and it sets the icon tint, the label color
 * and the selected semantics flag. Clicks are handed to a LaunchRouter built from activity, the
 * tab, navigator and selectedTab. Layout nodes are emitted directly through the Composer, so every
 * start-group or start-node call must be closed by its matching end call, in reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.belritec.ui

import androidx.compose.runtime.internal.ComposableLambda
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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.inspectableWrapper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.ripple
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import compose.Composables

/**
 * Captures the inputs the row content needs and is invoked by Compose as a function of the row
 * scope, the composer and the change flags.
 */
class BottomBarTabs(
    val tabs: List<AppPage>,
    val currentEntry: NavDestination?,
    val activity: Activity,
    val navigator: MainViewModel,
    val  selectedTab: State<AppPage>,
    val canAppUpgradeState: State<Boolean>
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Bits 0xe of changed describe rowScope. When the caller left them unset, the composer is asked
        // whether rowScope changed, giving 4 if it did and 2 if not.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(rowScope)) 4 else 2)
        }
        // The tabs are emitted unless the masked flags equal 18 while the composer is skipping.
        // Example: changed = 0 with rowScope unchanged gives dirty = 2, and 2 and 0x5b is 2, so
        // content is emitted. changed = 16 with rowScope unchanged gives dirty = 18, which skips
        // when the composer allows it.
        if ((dirty and 0x5b) != 18 || !composer.skipping) {
            // Each iteration opens groups with the same keys, so remembered values such as the
            // interaction source are matched to tabs by position; reordering tabs moves those
            // values to different tabs.
            for (tab in tabs) {
                // A tab is selected when its route is anywhere in the current destination's hierarchy
                val selected =
                    currentEntry?.let { destination ->
                        destination.hierarchy.any { it.route == tab.route(false) }
                    } ?: false
                // The ripple is unbounded with a 60dp radius, so the press feedback is not clipped
                // to the tab's bounds.
                val indication =
                    ripple(
                        bounded = false, radius = 60.dp,
                        color = BrandColors.primaryColor
                    )
                composer.startReplaceableGroup(-492369756)
                // The interaction source is created on first composition and then read back from
                // the slot on later recompositions, so pressed state survives recomposition.
                var interactionSource = composer.rememberedValue()
                if (interactionSource == Composer.Empty) {
                    interactionSource = MutableInteractionSource()
                    composer.updateRememberedValue(interactionSource)
                }
                composer.endReplaceableGroup()
                val modifier = Modifier
                // Every tab gets weight 1 with fill, so the tabs split the row's remaining width
                // evenly and stretch to its full height.
                val weightModifier = with(rowScope) { Modifier.fillMaxHeight().weight(1f, true) }

                // Padding comes after clickable in the chain, so the 8dp top and 9dp bottom
                // padding stay inside the click area.
                val tabModifier = (
                    weightModifier.inspectableWrapper(
                        NoInspectorInfo,
                        (
                            modifier.clickable(
                                interactionSource as MutableInteractionSource, indication, true, null, Role.Tab,
                                LaunchRouter(activity, tab, navigator, selectedTab)
                            )).semantics {
                            // Exposes the same selection result to accessibility services.
                            this.selected = selected
                        }
                    )).padding(
                    top = 8.dp,
                    bottom = 9.dp
                )

                // Outer box node holding the icon box and the label
                composer.startReplaceableGroup(733328855)
                val topStart = Alignment.TopStart
                val measurePolicy = compose.Composables.boxMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = ComposeUiNode.Constructor
                // The modifier is turned into content that is applied to the node after the node
                // is created or reused.
                val content = materializerOf(tabModifier)
                // A node can only be emitted when the composer has an applier; otherwise
                // invalidApplier is called.
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new layout node is created on first composition; on recomposition the existing
                // node at this position is reused.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key hash is pushed to the node only on insertion or when it differs from the
                // remembered one, which avoids a write on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    composer.updateRememberedValue(compositeKeyHash)
                    composer.apply(compositeKeyHash, setKeyHash)
                }
                (content as Any as ComposableLambda).invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)

                // Inner box node holding the icon and the upgrade badge
                val boxScope = BoxScopeInstance
                // The icon box is a 28dp square pinned to the top center of the tab box.
                val iconBoxModifier = with(boxScope) { modifier.align(Alignment.TopCenter) }.size(28.dp)
                composer.startReplaceableGroup(733328855)
                val iconMeasurePolicy = compose.Composables.boxMeasurePolicy(topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val iconKeyHash = composer.compoundKeyHash
                val iconLocalMap = composer.currentCompositionLocalMap
                // Repeats the node setup for the inner box, reusing the factory and setters from
                // the outer box.
                val iconContent = materializerOf(iconBoxModifier)
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(iconMeasurePolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(iconLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != iconKeyHash) {
                    composer.updateRememberedValue(iconKeyHash)
                    composer.apply(iconKeyHash, setKeyHash)
                }
                (iconContent as Any as ComposableLambda).invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)

                // The 25dp icon is centered in the 28dp box, which leaves room at the top end for
                // the badge.
                val iconModifier = with(boxScope) { modifier.align(Alignment.Center) }.size(25.dp)
                // Icons are chosen by enum ordinal; ordinals 3 to 6 map to the four tab icons and
                // any other ordinal passes 0 as the resource id.
                val iconRes = when (tab.ordinal) {
                    3 -> R.drawable.icon_tab_flash_alert
                    4 -> R.drawable.icon_tab_flashlight
                    5 -> R.drawable.icon_tab_guide
                    6 -> R.drawable.icon_tab_settings
                    else -> 0
                }
                val icon =
                    compose.Composables.painterResource(iconRes, composer)

                // Selected tabs tint the icon with the primary brand color; other tabs use white
                // at 30% alpha.
                compose.Composables.icon(
                    icon,
                    "",
                    iconModifier,
                    if (selected) BrandColors.primaryColor else (Color.White.copy(
                        alpha =
                        0.3f
                    )),
                    composer, 56, 0
                )
                // This group is opened for every tab, so the slot layout stays stable when the
                // badge appears or disappears.
                composer.startReplaceableGroup(-897500850);
                if (AppPage.MainSettings == tab) {
                    val canAppUpgrade by canAppUpgradeState
                    // The badge is drawn only while the upgrade flag is true. It sits in the icon
                    // box at its top end.
                    if (canAppUpgrade) {
                        // The badge is a 12dp circle filled with the secondary color; after 2dp of
                        // padding, a red circle is drawn inside it. Example: a 12dp outer circle
                        // minus 2dp on each side leaves an 8dp red dot with a 2dp ring.
                        val badgeModifier = (
                            with(boxScope) { modifier.align(Alignment.TopEnd) }).size(
                            12.dp
                        )
                        val circle = CircleShape
                        compose.Composables.box(
                            (
                                (
                                    (
                                        badgeModifier.clip(circle)).background(
                                        BrandColors.secondaryColor
                                    )).padding(
                                    2.dp
                                )).background(
                                Color.Red,
                                circle
                            ),
                            composer, 0
                        );
                    }
                }
                // Closes the badge group, the inner box's content group, its node and its two
                // setup groups, in that order.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // The label color follows the same selection rule as the icon: white at full
                // alpha when selected, 50% otherwise.
                Composables.text(
                    LocaleStrings.stringResource(
                        when (tab.ordinal) {
                            // The label resource id follows the same ordinal mapping as the icon,
                            // with 0 for any other ordinal.
                            3 -> 2131820684
                            4 -> 2131820691
                            5 -> 2131820706
                            6 -> 2131820757
                            else -> 0
                        },
                        composer
                    ),
                    (
                        (
                            modifier).padding(
                            top =
                            26.dp
                        )
                    ).fillMaxWidth(),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    InterFonts.interMedium.copy(
                        color =
                        if (selected) Color.White else Color.White.copy(alpha = 0.5f),
                        fontSize = 11.sp,
                        lineHeight = 11.sp
                    ),
                    composer,
                    48,
                    0,
                    65020
                )
                // Closes the outer box's content group, its node and the two groups opened before
                // it; the label stays inside the outer box.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }

            // Returning here leaves skipToGroupEnd for the skipped path only.
            return;
        }

        // Skips the whole row content when nothing it reads has changed.
        composer.skipToGroupEnd();
    }
    }
