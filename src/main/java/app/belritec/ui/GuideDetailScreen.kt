/*
 * Renders the guide detail page: a column with a top bar (back icon and localized title) above a
 * lazy list holding the header and content items for one GuideSlide. The slide is chosen from a
 * JSON argument string. An effect keyed on Unit logs two analytics events using the Context read
 * from the composition. The column and row nodes are built by hand through the composer with
 * nested groups that close in reverse order. The whole function sits in a restart group whose
 * scope re-invokes it with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.belritec.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.alert.GuideSlide
import app.logging.AnalyticsLogger
import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import app.ui.switches.SystemBarPadding
import belritec.flashlight.flashalertapp.flashlightapp.R
import org.json.JSONObject
import compose.Composables

object GuideDetailScreen {
    /** 引导详情页：顶部返回栏 + 内容列表 */
    @JvmStatic
    fun GuideDetailPage(
        navController: NavHostController?,
        onBack: Function0<Unit>?,
        argJsonString: String,
        composer: Composer,
        changed: Int
    ) {
        // The restart group opened here is closed at the end by endRestartGroup, which returns the
        // scope used to re-run this function.
        val composerImpl = composer.startRestartGroup(-616323943)
        val guideSlides = GuideSlide.values()
        val json = JSONObject(argJsonString)
        val key = GuideSlide::class.simpleName!!
        // The slide index is read under the key "GuideSlide" (the class's simple name) and
        // defaults to 0 when missing. For example, {"GuideSlide":2} picks the third value. An
        // index outside the values array throws, and malformed JSON makes the JSONObject
        // constructor throw.
        val guide = guideSlides[json.optInt(key, 0)]
        val context = composerImpl.consume(LocalContext)
        // The effect key is the constant Unit, so it never changes across recompositions of this
        // page. Both events use the Context read above.
        compose.Composables.launchedEffect(Unit, {
            AnalyticsLogger.logEvent(context, "guide_detail_show")
            AnalyticsLogger.report(context, "uninstall_guide_detail_show")
        }, composerImpl)
        val companion = Modifier
        val modifier = SystemBarPadding.rootPadding(companion)
        composerImpl.startReplaceableGroup(-483455358)
        val columnPolicy = compose.Composables.columnMeasurePolicy(composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val columnKeyHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Constructor
        // materializerOf turns the root-padded modifier into a content lambda. That lambda is
        // invoked after the node is set up, to attach the modifier to the node.
        val columnContent = materializerOf(modifier) as Any as androidx.compose.runtime.internal.ComposableLambda
        val applier = composerImpl.applier
        if (applier !is Applier<*>) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        // On first composition a new column node is created; later passes reuse the existing node.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(columnPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(columnLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when it changed, the same rule used for the
        // row below.
        if (composerImpl.inserting || composerImpl.rememberedValue() != columnKeyHash) {
            composerImpl.updateRememberedValue(columnKeyHash); composerImpl.apply(columnKeyHash, setKeyHash)
        }
        columnContent.invoke(SkippableUpdater<ComposeUiNode>(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        val statusBarPadding = SystemBarPadding.statusBarPadding(companion)
        val spacing = 8f
        // The top bar sits below the status bar inset, with 16.5dp above it and 8dp below it. The
        // same 8dp value is reused as the gap before the title.
        val topBarModifier = statusBarPadding.padding(start = 0f.dp, top = 16.5f.dp, end = 0f.dp, bottom = spacing.dp)
        val rowModifier = topBarModifier.padding(horizontal = 15f.dp, vertical = 0f.dp)
        composerImpl.startReplaceableGroup(693286680)
        val rowPolicy = compose.Composables.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val rowKeyHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowContent = materializerOf(rowModifier) as Any as androidx.compose.runtime.internal.ComposableLambda
        if (applier !is Applier<*>) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        // The row node is created or reused inside the column, using the same factory and the same
        // updater keys as the column.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != rowKeyHash) {
            composerImpl.updateRememberedValue(rowKeyHash); composerImpl.apply(rowKeyHash, setKeyHash)
        }
        rowContent.invoke(SkippableUpdater<ComposeUiNode>(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        // The back button is a fixed 32dp square, centred vertically in the row.
        val backModifier = companion.size(32f.dp).then(VerticalAlignElement(Alignment.CenterVertically))
        val backgroundColor = Color.Transparent
        val shape = CircleShape
        // 返回：先弹出导航栈，再回调 onBack
        val clickableModifier = (((backModifier.background(backgroundColor, shape)).clip(shape)).clickable(onClick = {
                    navController?.popBackStack()
                    onBack?.invoke()
                    Unit
                })).padding(4f.dp)

        // padding(4dp) comes after clickable in the modifier chain, so the whole 32dp circle
        // reacts to taps while the arrow icon is drawn in the inner 24dp (32 - 2×4). The content
        // description is empty.
        compose.Composables.icon(compose.Composables.painterResource(R.drawable.icon_arrow_left, composerImpl), "", clickableModifier, 0L, composerImpl, 56, 8)
        val titleModifier = companion.padding(start = spacing.dp, top = 0f.dp, end = 0f.dp, bottom = 0f.dp)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
        }
        // Weight 1 with fill set to true makes the title take all row width left after the 32dp
        // back icon and its 8dp start gap.
        val weightedModifier = titleModifier.then(LayoutWeightElement(1.0f, true)).then(VerticalAlignElement(Alignment.CenterVertically))
        val title = LocaleStrings.stringResource(2131820645, composerImpl)
        val titleStyle = InterFonts.titleStyle
        Composables.text(title, weightedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle.copy(color = Color.White, fontSize = 18.sp), composerImpl, 0, 0,
            65532)
        // Closes the row in reverse order: group 2058660585, then the node, then groups
        // -1323940314 and 693286680.
        composerImpl.endReplaceableGroup(); composerImpl.endNode(); composerImpl.endReplaceableGroup(); composerImpl.endReplaceableGroup()
        // The list starts 12dp below the top bar, fills the width, and aligns its content to the
        // top centre.
        compose.Composables.lazyColumn(
            ((companion.padding(start = 0f.dp, top = 12f.dp, end = 0f.dp, bottom = 0f.dp)).fillMaxWidth()).wrapContentSize(Alignment.TopCenter),
            null, null, false, null, null, null, false,
            { scope: LazyListScope ->
                scope.item(null, null) { GuideDetailHeaderItem(guide, context)(this, currentComposer, 0) }
                scope.item(null, null) { GuideDetailContentItem(guide)(this, currentComposer, 0) }
            },
            composerImpl, 6, 254
        )
        // These calls mirror the column's start sequence in reverse, just as the row was closed
        // above.
        composerImpl.endReplaceableGroup()
        composerImpl.endNode()
        composerImpl.endReplaceableGroup()
        composerImpl.endReplaceableGroup()
        val scopeUpdate = composerImpl.endRestartGroup()
        // When a scope is returned, it re-runs GuideDetailPage with the same arguments and with
        // changed having bit 0 set (changed or 1).
        if (scopeUpdate != null) {
            scopeUpdate.updateScope { restartComposer: Composer, _: Int ->
                GuideDetailPage(navController, onBack, argJsonString, restartComposer, updateChangedFlags(changed or 1))
            }
        }
    }
}
