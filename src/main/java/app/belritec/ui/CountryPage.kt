/*
 * Draws the language selection screen. CountryPage observes the view model's language index and
 * lays out a column. The column holds a header row, with a back arrow that pops the navigation
 * stack and a localized title, and below it a lazy list whose rows come from CountryListItems.
 * CountryItem draws each row as a flag image and a name, highlighted when selected. Both functions
 * drive the Compose runtime directly: they open a restart group, emit layout nodes through
 * createNode or useNode and Updater calls, close every group in reverse order of opening, and
 * register an updateScope lambda so the runtime can recompose them alone with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.belritec.ui

import android.app.Activity
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import belritec.flashlight.flashalertapp.flashlightapp.R
import app.alert.LanguageFlag
import theme.AppColors
import theme.AppTextStyles
import app.viewmodel.MainViewModel
import app.ui.switches.LocaleStrings
import app.ui.switches.SystemBarPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.ComposableLambda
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

/**
 * Draws one language row. changed holds three bits per parameter from bit 1 upward (countryName,
 * flagRes, selected, paddingValues, onClick), plus bit 0.
 */
fun CountryItem(
    countryName: String,
    flagRes: Int,
    selected: Boolean,
    paddingValues: PaddingValues,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    var changedBits = changed
    val restartComposer = composer.startRestartGroup(69489762)
    // When the caller left a parameter's slot empty, the composer compares the new value with the
    // stored one and sets the upper bit for changed or the lower bit for same; onClick is compared
    // by instance.
    if ((changed and 0xe) == 0) {
        changedBits = changedBits or if (restartComposer.changed(countryName)) 4 else 2
    }
    if ((changed and 0x70) == 0) {
        changedBits = changedBits or if (restartComposer.changed(flagRes)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        changedBits = changedBits or if (restartComposer.changed(selected)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        changedBits = changedBits or if (restartComposer.changed(paddingValues)) 2048 else 1024
    }
    if ((changed and 0xe000) == 0) {
        changedBits = changedBits or if (restartComposer.changedInstance(onClick)) 16384 else 8192
    }
    // If every slot holds its lower value, the sum is 2 + 16 + 128 + 1024 + 8192 = 9362. The body
    // is then skipped only if restartComposer.skipping is also true; any other slot value redraws the row.
    if ((changedBits and 0xb6db) != 9362 || !restartComposer.skipping) {
        val companion = Modifier
        // The outer padding comes first, so the caller's spacing lies outside the background, the
        // clip and the click area.
        val fillWidth = (companion.padding(paddingValues)).fillMaxWidth()
        val background = if (selected) AppColors.selectedBackground else AppColors.normalBackground
        val cornerRadiusDp = 12f
        // Background and clip use the same 12dp rounded shape, so the click indication drawn later
        // stays inside the rounded corners.
        val rounded = (fillWidth.background(background, RoundedCornerShape(cornerRadiusDp.dp))).clip(RoundedCornerShape(cornerRadiusDp.dp))
        // ForwardingAction is remembered and rebuilt only when onClick changes, so clickable
        // receives the same instance across unchanged recompositions.
        restartComposer.startReplaceableGroup(1157296644)
        val clickChanged = restartComposer.changed(onClick)
        var clickHandler = restartComposer.rememberedValue()
        if (clickChanged || clickHandler == Composer.Empty) {
            clickHandler = ForwardingAction(onClick)
            restartComposer.updateRememberedValue(clickHandler)
        }
        restartComposer.endReplaceableGroup()
        // Inner padding of 19dp at the start and 40dp at the end sits inside the clickable area
        // and insets the flag and the text.
        val clickableModifier = (rounded.clickable(onClick = clickHandler as () -> Unit)).padding(start = 19f.dp, top = 0f.dp, end = 40f.dp, bottom = 0f.dp)
        restartComposer.startReplaceableGroup(693286680)
        val rowPolicy = compose.Composables.rowMeasurePolicy(Arrangement.Start, Alignment.Top, restartComposer)
        restartComposer.startReplaceableGroup(-1323940314)
        val compositeKeyHash = restartComposer.compoundKeyHash
        val compositionLocals = restartComposer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Constructor
        val rowLayout = materializerOf(clickableModifier) as ComposableLambda
        // Node emission: an applier that is not an Applier fails via invalidApplier; a new node is
        // then created while inserting, and the existing node is reused otherwise.
        if (restartComposer.applier !is Applier<*>) {
            invalidApplier()
        }
        restartComposer.startReusableNode()
        if (restartComposer.inserting) {
            restartComposer.createNode(nodeFactory)
        } else {
            restartComposer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(restartComposer).set(rowPolicy, setMeasurePolicy)
        val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(restartComposer).set(compositionLocals, setCompositionLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insert or when it differs from the remembered one, which
        // avoids a redundant node update.
        if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
            restartComposer.updateRememberedValue(compositeKeyHash); restartComposer.apply(compositeKeyHash, setKeyHash)
        }
        // Runs the modifier materializer, then opens the row's content group, which is the first
        // one closed in the chain of ends below.
        rowLayout.invoke(SkippableUpdater<ComposeUiNode>(restartComposer), restartComposer, 0); restartComposer.startReplaceableGroup(2058660585)
        // The 32dp flag is centered vertically inside the Top-aligned row.
        val iconSize = companion.size(32f.dp).then(VerticalAlignElement(Alignment.CenterVertically))
        compose.Composables.image(
            compose.Composables.painterResource(flagRes, restartComposer),
            "",
            iconSize,
            null,
            null,
            0.0f,
            null,
            restartComposer,
            56,
            120
        )
        val paddedSize = companion.padding(horizontal = 12f.dp, vertical = 20f.dp).then(VerticalAlignElement(Alignment.CenterVertically))
        if (!(1.0f > 0.0f)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        // Weight 1 with fill lets the name take all the width left after the flag.
        val frameModifier = paddedSize.then(LayoutWeightElement(1f, true))
        val countryNameStyle = AppTextStyles.itemText
        // Black text on the selected background, white otherwise.
        val textColor = if (selected) Color.Black else Color.White
        val nameTextStyle = countryNameStyle.copy(color = textColor, fontSize = 16.sp)
        // changedBits and 0xe forwards the countryName bits, which sit in the same slot as text's
        // first argument.
        compose.Composables.text(
            countryName,
            frameModifier,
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
            nameTextStyle,
            restartComposer,
            changedBits and 0xe,
            0,
            65532
        )
        // Closes, in reverse order of opening, the content group, the node, the node-key group and
        // the row group.
        restartComposer.endReplaceableGroup(); restartComposer.endNode(); restartComposer.endReplaceableGroup(); restartComposer.endReplaceableGroup()
    } else {
        // When skipped, the row emitted earlier stays as it is.
        restartComposer.skipToGroupEnd()
    }
    // A non-null scope lets the runtime recompose just this row. Replaying with bit 0 set makes
    // the masked value odd, so 9362 becomes 9363; the skip test then fails and the body runs.
    val scopeUpdate = restartComposer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope { composerParam: Composer, _: Int ->
            CountryItem(
                countryName = countryName,
                flagRes = flagRes,
                selected = selected,
                paddingValues = paddingValues,
                onClick = onClick,
                composer = composerParam,
                changed = updateChangedFlags(changed or 1)
            )
        }
    }
}

/**
 * Language screen; it has no skip test, so the body runs whenever the group is composed.
 */
fun CountryPage(
    navController: NavHostController,
    viewModel: MainViewModel,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.startRestartGroup(-1888570943)
    // Observes viewModel.languageIndex through the compose wrapper with 0 as its second argument;
    // the rows receive this state cast to State<Int?>.
    val countryIndexState = compose.Composables.observeAsState(viewModel.languageIndex, 0, restartComposer)
    // The cast throws ClassCastException unless the local context is itself an Activity.
    val activity = restartComposer.consume(LocalContext) as Activity
    val pageModifier = SystemBarPadding.rootPadding(Modifier)
    restartComposer.startReplaceableGroup(-483455358)
    val columnPolicy = compose.Composables.columnMeasurePolicy(restartComposer)
    restartComposer.startReplaceableGroup(-1323940314)
    val compositeKeyHash = restartComposer.compoundKeyHash
    val compositionLocals = restartComposer.currentCompositionLocalMap
    val nodeFactory = ComposeUiNode.Constructor
    val columnLayout = materializerOf(pageModifier) as ComposableLambda
    // The applier is read once here and checked again for the header row.
    val applier = restartComposer.applier
    if (applier !is Applier<*>) {
        invalidApplier()
    }
    // Same create-or-reuse node pattern as in CountryItem, here for the outer column.
    restartComposer.startReusableNode()
    if (restartComposer.inserting) {
        restartComposer.createNode(nodeFactory)
    } else {
        restartComposer.useNode()
    }
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    Updater<ComposeUiNode>(restartComposer).set(columnPolicy, setMeasurePolicy)
    val setCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
    Updater<ComposeUiNode>(restartComposer).set(compositionLocals, setCompositionLocals)
    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
    if (restartComposer.inserting || restartComposer.rememberedValue() != compositeKeyHash) {
        restartComposer.updateRememberedValue(compositeKeyHash); restartComposer.apply(compositeKeyHash, setKeyHash)
    }
    // Opens the column's content group, which is closed after the lazy list.
    columnLayout.invoke(SkippableUpdater<ComposeUiNode>(restartComposer), restartComposer, 0)
    restartComposer.startReplaceableGroup(2058660585)
    // The status bar inset comes first, then 16.5dp top and 8dp bottom, then 15dp on both sides.
    val headerPadding = ((SystemBarPadding.statusBarPadding(Modifier)).padding(start = 0f.dp, top = 16.5f.dp, end = 0f.dp, bottom = 8f.dp)).padding(horizontal = 15f.dp, vertical = 0f.dp)
    restartComposer.startReplaceableGroup(693286680)
    val rowPolicy = compose.Composables.rowMeasurePolicy(Arrangement.Start, Alignment.Top, restartComposer)
    restartComposer.startReplaceableGroup(-1323940314)
    val rowKeyHash = restartComposer.compoundKeyHash
    val rowLocals = restartComposer.currentCompositionLocalMap
    val rowLayout = materializerOf(headerPadding) as ComposableLambda
    if (applier !is Applier<*>) {
        invalidApplier()
    }
    // The header row node is emitted the same way as the column.
    restartComposer.startReusableNode()
    if (restartComposer.inserting) {
        restartComposer.createNode(nodeFactory)
    } else {
        restartComposer.useNode()
    }
    Updater<ComposeUiNode>(restartComposer).set(rowPolicy, setMeasurePolicy)
    Updater<ComposeUiNode>(restartComposer).set(rowLocals, setCompositionLocals)
    if (restartComposer.inserting || restartComposer.rememberedValue() != rowKeyHash) {
        restartComposer.updateRememberedValue(rowKeyHash); restartComposer.apply(rowKeyHash, setKeyHash)
    }
    rowLayout.invoke(SkippableUpdater<ComposeUiNode>(restartComposer), restartComposer, 0)
    restartComposer.startReplaceableGroup(2058660585)
    val iconModifier = Modifier.size(32f.dp)
        .then(VerticalAlignElement(Alignment.CenterVertically))
    val backgroundColor = Color.Transparent
    val backShape = CircleShape
    val backClick: () -> Unit = { navController.popBackStack() }
    // Background and circle clip come before clickable, and the 4dp padding comes last, so a 32dp
    // touch area holds a 24dp icon.
    val backButton = (((iconModifier.background(backgroundColor, backShape)).clip(backShape)).clickable(onClick = backClick)).padding(4f.dp)
    compose.Composables.icon(compose.Composables.painterResource(R.drawable.icon_arrow_left, restartComposer), "", backButton, 0L, restartComposer, 56, 8)
    val titlePadding = Modifier.padding(start = 8f.dp, top = 0f.dp, end = 0f.dp, bottom = 0f.dp)
    if (!(1.0f > 0.0f)) {
        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
    }
    // The title takes the row width that remains after the back icon.
    val flexibleText = titlePadding.then(LayoutWeightElement(1f, true)).then(VerticalAlignElement(Alignment.CenterVertically))
    // The title text comes from LocaleStrings, not from the standard stringResource.
    val showCountryDialogTitle = LocaleStrings.stringResource(R.string.match_sound_language, restartComposer)
    val countryDialogTitleStyle = AppTextStyles.titleText
    val textStyle = countryDialogTitleStyle.copy(color = Color.White, fontSize = 18.sp)
    compose.Composables.text(
        showCountryDialogTitle,
        flexibleText,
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
        textStyle,
        restartComposer,
        0,
        0,
        65532
    )
    // Ends the header's content group, its node and its two groups, in reverse order.
    restartComposer.endReplaceableGroup(); restartComposer.endNode(); restartComposer.endReplaceableGroup(); restartComposer.endReplaceableGroup()
    // One CountryListItems is shared by all rows; each row passes 0 change bits, so it compares
    // its own index.
    val itemBuilder: (LazyListScope) -> Unit = { scope ->
        val count = app.language.AppLanguage.offered.size
        val contentBlock = CountryListItems(countryIndexState as State<Int?>, viewModel, activity)
        scope.items(count) { index -> contentBlock(this, index, currentComposer, 0) }
    }
    // Full-width lazy list; the builder runs inside the column, below the header.
    compose.Composables.lazyColumn(
        Modifier.fillMaxWidth(),
        null,
        null,
        false,
        null,
        null,
        null,
        false,
        itemBuilder,
        restartComposer,
        6,
        254
    )
    // These four ends close the column's content group, its node and the two groups opened before
    // it.
    restartComposer.endReplaceableGroup()
    restartComposer.endNode()
    restartComposer.endReplaceableGroup()
    restartComposer.endReplaceableGroup()
    // Same restart hookup as in CountryItem, replaying the page with bit 0 set.
    val scopeUpdate = restartComposer.endRestartGroup()
    if (scopeUpdate != null) {
        scopeUpdate.updateScope { composerParam: Composer, _: Int ->
            CountryPage(
                navController = navController,
                viewModel = viewModel,
                composer = composerParam,
                changed = updateChangedFlags(changed or 1)
            )
        }
    }
}
