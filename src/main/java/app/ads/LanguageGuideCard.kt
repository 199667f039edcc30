/*
 * Loads the language guide ad into card_ad_language_guide and draws it as a Compose banner written
 * directly against the Composer API. renderContent remembers a visibility flag and a size choice,
 * animates the banner height, and stacks a gradient strip and a rounded card holding an Android
 * view built by LottieBannerFactory. That factory either attaches the loaded ad at once or loads
 * it through a BannerPaddingAction, which clears the visibility flag on failure so the banner
 * animates away.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.analytics.Analytics
import app.device.DeviceInfo
import app.permission.ConfigStrings
import app.ui.switches.BannerModifiers
import androidx.compose.runtime.MutableState
import compose.LayoutNodes
import belritec.flashlight.flashalertapp.flashlightapp.R
import androidx.compose.ui.graphics.Brush
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Applier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.Alignment
import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.tween
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier

@SuppressLint("StaticFieldLeak")
class LanguageGuideCard :
    BaseAdLoader(ConfigStrings.getString("", ""), R.layout.card_ad_language_guide) {

    companion object {
        val INSTANCE: LanguageGuideCard = LanguageGuideCard()
    }

    override fun getAdId(): String = ConfigStrings.getString("", "")

    /**
     * Returns empty text whenever ConfigStrings.isEnabled is true; otherwise it returns the first
     * value of the analytics map, or empty text if the map has no entries.
     */
    override fun resolveAdText(context: Context): String {
        if (ConfigStrings.isEnabled(context)) return ""

        val raw = Analytics.getMap(context, "")
        return if (raw.isNotEmpty()) raw.values.first() as String else ""
    }

    fun renderContent(
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer.startRestartGroup(1279859853)
        // If the caller left the receiver bits unset, this is compared with the stored value: 4
        // means changed and 2 means unchanged.
        val dirty = if ((changed and 0xe) == 0)
            (if (composerImpl.changed(this)) 4 else 2) or changed else changed

        // Example: changed 0 and an unchanged receiver give dirty 2, and 2 and 0xb is 2, so a
        // skipping composer reuses the last output.
        if ((dirty and 0xb) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val activity = composerImpl.consume(LocalContext) as Activity

            composerImpl.startReplaceableGroup(-492369756)
            var remembered = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that was never filled, so the state is created once and
            // kept across recompositions.
            if (remembered === empty) {
                remembered = mutableStateOf(true)
                composerImpl.updateRememberedValue(remembered)
            }
            composerImpl.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val visible = remembered as MutableState<Boolean>
            AdActivityHelper.bind(activity)

            composerImpl.startReplaceableGroup(-492369756)
            remembered = composerImpl.rememberedValue()
            if (remembered === empty) {
                // Remembered like the flag above, so DeviceInfo is asked only when this slot is
                // first filled.
                remembered = DeviceInfo.useSmallBanner()
                composerImpl.updateRememberedValue(remembered)
            }
            composerImpl.endReplaceableGroup()
            val isTablet = remembered as Boolean
            val maxHeight = if (isTablet) 64.0f else 203.0f
            val paddingPx: Int = activity.resources
                .getDimensionPixelSize(R.dimen.dp_14)

            // The banner collapses to zero height once loading has failed
            val animatedHeight = compose.Composables.animateFloatAsState(if (visible.value) maxHeight else 0.0f, tween(500), "", composerImpl, 3120, 20)
            val bottom = Alignment.Bottom
            var layoutMod = BannerModifiers.base(Modifier).fillMaxWidth()
            // Height follows the animation while the offset pushes the box down by the collapsed
            // amount. Midway through a 203 collapse, a value of 101.5 gives 101.5 dp of height
            // shifted 101.5 dp down, and 0 gives no height shifted 203 dp.
            layoutMod = layoutMod.wrapContentHeight(bottom).height(
                    (animatedHeight.value as Number).toFloat().dp
                ).offset(
                0.0f.dp,
                (maxHeight - (animatedHeight.value as Number).toFloat()).dp
            )

            composerImpl.startReplaceableGroup(733328855)
            val mPolicy = compose.Composables.boxMeasurePolicy(Alignment.TopStart, false, composerImpl)

            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentCompositionLocalMap
            val nodeFactory = compose.LayoutNodes.Constructor
            val content = compose.LayoutNodes.materializerOf(layoutMod)
            // The layout node can only be built on an Applier; otherwise the invalid applier is
            // reported and the method throws.
            if (composerImpl.applier !is Applier<*>) {
                compose.LayoutNodes.invalidApplier()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            // A first composition inserts a new node; later ones reuse the existing node.
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }

            LayoutNodes.set(composerImpl, mPolicy, compose.LayoutNodes.SetMeasurePolicy)
            LayoutNodes.set(composerImpl, localMap, compose.LayoutNodes.SetResolvedCompositionLocals)
            val setKeyHash = compose.LayoutNodes.SetCompositeKeyHash
            // The key hash is written only on insertion or when the stored value differs, so it is
            // not rewritten on every pass.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                compose.LayoutNodes.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            compose.LayoutNodes.content(0, content, LayoutNodes.skippableUpdater(composerImpl), composerImpl, 2058660585)

            // Gradient shade above the banner
            val fillWidth: Modifier = Modifier.fillMaxWidth()
            val gradientMod = fillWidth.wrapContentHeight(Alignment.Top).height(
                60.0f.dp
            )
            val colorList = listOf(
                Color(0),
                Color(2566914048L)
            )
            // An infinite end offset stretches the gradient over the full height of the 60 dp
            // strip, running from the first colour at the top to the second at the bottom.
            val xShader = Brush.linearGradient(
                colorList,
                Offset(0.0f, 0.0f),
                Offset(0.0f, Float.POSITIVE_INFINITY)
            )
            compose.Composables.box(
                gradientMod.background(xShader),
                composerImpl,
                6
            )

            val contentHeight: Float = if (isTablet) 64.0f else 188.0f
            val cardMod = fillWidth.wrapContentHeight(bottom).height(
                contentHeight.dp
            )
            val cardColor = Color(4280624678L)
            // Top corners are rounded only when isTablet is false; the background and the clip use
            // the same shape so the Android view is cut to match.
            val cardShape = if (isTablet) {
                RoundedCornerShape(0.dp)
            } else {
                val radius = 20.0f
                RoundedCornerShape(radius.dp, radius.dp, 0.0f.dp, 0.0f.dp)
            }
            val cardBackground = cardMod.background(cardColor, cardShape)
            val clipShape = if (isTablet) {
                RoundedCornerShape(0.dp)
            } else {
                val radius = 20.0f
                RoundedCornerShape(radius.dp, radius.dp, 0.0f.dp, 0.0f.dp)
            }

            // visible is handed to the factory so that a failed load can collapse this banner.
            compose.Composables.androidView(
                LottieBannerFactory(isTablet, paddingPx, activity, visible),
                cardBackground.clip(clipShape),
                null,
                composerImpl,
                0,
                4
            )

            LayoutNodes.endBox(composerImpl, false, true, false, false)
        }

        // When endRestartGroup returns a scope, it gets a block that re-runs renderContent with
        // bit 1 set in changed.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope { innerComposer: Composer, _: Int ->
                renderContent(innerComposer, compose.LayoutNodes.updateChangedFlags(changed or 1))
            }
        }
    }

}
