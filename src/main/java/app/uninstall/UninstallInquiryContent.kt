/*
 * Renders the uninstall inquiry screen by driving the Composer directly. A root column holds a
 * weighted box and, below it, the activity's TertiaryInterstitial content. The box layers a
 * background image under a content column with a back arrow, an illustration, a title, a card of
 * three reason rows, and cancel and delete buttons. One remembered MutableState<Int>,
 * selectedReason, is shared by every reason row, which draws its checkbox from it and gets it in
 * its click handler, and by the delete button's handler. Each layout block opens groups and a node
 * that the matching endReplaceableGroup and endNode calls must close in reverse order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package app.uninstall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.BrandColors
import app.theme.InterFonts
import androidx.compose.foundation.layout.HorizontalAlignElement
import app.identity.AppContextHolder
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallInquiryActivity
import kotlin.jvm.internal.Lambda
import compose.Composables
import app.ads.TertiaryInterstitial
import bootstrap.InitConfig
import app.settings.ScreenSize
import app.ui.switches.SystemBarPadding

/**
 * Serves as the screen's composable content: a two-argument function taking the Composer and the
 * changed flags, with activity supplying the strings, the closer and the ad view model.
 */
class UninstallInquiryContent(val activity: UninstallInquiryActivity) :
    Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Runs on each composition of this content; changed holds flags from the caller that, together
     * with composer.skipping, decide whether the previous output can be kept.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Any other value of the masked flag, or composer.skipping returning false, rebuilds the whole
        // screen; only the two together bypass it and call composer.skipToGroupEnd().
        if ((changed and 0xb) == 2 && composer.skipping) {
            // Keeps every node and remembered value from the last pass as it was, so no state
            // below is reset.
            composer.skipToGroupEnd()
        } else {
            // A new closer is built on every pass; the remember block below decides whether the
            // handler built from it is rebuilt too.
            val closer = InquiryCloser(activity)
            composer.startReplaceableGroup(1157296644)
            // composer.changed compares closer with the value recorded on the previous pass and
            // records the new one; a true result forces a fresh OnBackPressed, so the stored
            // handler never keeps an older closer.
            val closerChanged = composer.changed(closer)
            var onBack = composer.rememberedValue()
            // Composer.Empty is the sentinel rememberedValue returns when a slot has never been
            // written, which is the case on the first composition.
            val empty = Composer.Empty
            if (closerChanged || onBack === empty) {
                onBack = OnBackPressed(closer)
                composer.updateRememberedValue(onBack)
            }
            // Each startReplaceableGroup here is paired with one endReplaceableGroup; an
            // unbalanced pair would misalign the slots read on later passes.
            composer.endReplaceableGroup()
            // The remembered callback is passed in, so the back handler gets the same object
            // across passes unless closer compared as changed.
            compose.Composables.backHandler(false, onBack as () -> Unit, composer, 0, 1)
            // Index of the chosen reason, -1 while none is chosen
            composer.startReplaceableGroup(-492369756)
            var reasonState = composer.rememberedValue()
            if (reasonState === empty) {
                // Created once; later passes get the same state object back from the slot, so a
                // chosen reason survives recomposition.
                reasonState = mutableStateOf(-1)
                composer.updateRememberedValue(reasonState)
            }
            composer.endReplaceableGroup()
            // The unchecked cast holds because this slot is only ever written with the
            // mutableStateOf above.
            val selectedReason = reasonState as MutableState<Int>
            val modifier = Modifier
            // fillMaxSize is reused below as the base of the content column's modifier, so that
            // column also covers the whole box.
            val fillMaxSize = Modifier.fillMaxSize()
            val rootModifier = fillMaxSize.background(BrandColors.secondaryColor)

            // Root column
            composer.startReplaceableGroup(-483455358)
            // In the root column the box below takes weight 1 and the ad content after it keeps
            // its own fixed height, so the box gets whatever height is left.
            val rootPolicy = compose.Composables.columnMeasurePolicy(composer)
            composer.startReplaceableGroup(-1323940314)
            val rootHash = composer.compoundKeyHash
            val rootLocals = composer.currentCompositionLocalMap
            val constructor = ComposeUiNode.Constructor
            // materializerOf turns the modifier into content that applies it to this node; it is
            // invoked only after the node has been created or reused below.
            val rootContent = materializerOf(rootModifier) as ComposableLambda
            // The same check precedes every layout block below: invalidApplier() is called whenever
            // composer.applier is not an Applier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            // On the first pass composer.inserting is true and a fresh layout node is created; on
            // later passes the existing node at this position is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Measure policy and composition locals reach the node through Updater; set calls the
            // setter only when the value differs from the one given last time.
            Updater<ComposeUiNode>(composer).set(rootPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rootLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The compound key hash is written to the node only when inserting or when it differs
            // from the stored copy, so the setter is not called on every pass.
            if (composer.inserting || composer.rememberedValue() != rootHash) {
                composer.updateRememberedValue(rootHash); composer.apply(rootHash, setHash)
            }
            rootContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            // Opens the group for the node's children; it is closed by the first
            // endReplaceableGroup after them, before endNode.
            composer.startReplaceableGroup(2058660585)

            // Box holding the background image and the content
            val boxModifier = with(ColumnScopeInstance) { modifier.fillMaxWidth().weight(1.0f) }
            composer.startReplaceableGroup(733328855)
            // Box children are stacked at TopStart, so the background image and the content column
            // overlap, with the column drawn on top.
            val boxPolicy = compose.Composables.boxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxContent = materializerOf(boxModifier) as ComposableLambda
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                composer.updateRememberedValue(boxHash); composer.apply(boxHash, setHash)
            }
            boxContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // ContentScale.FillWidth scales the background image to the full width while keeping
            // its aspect ratio.
            compose.Composables.guideImage(
                R.drawable.img_bg_uninstall,
                modifier.fillMaxWidth(),
                ContentScale.FillWidth,
                composer,
                1573296,
                952
            )

            // Content column
            val contentModifier = SystemBarPadding.navigationBarPadding(SystemBarPadding.statusBarPadding(fillMaxSize))
            // contentModifier starts from fillMaxSize, so this column covers the whole box, with
            // SystemBarPadding's two paddings applied over it.
            composer.startReplaceableGroup(-483455358)
            val contentPolicy = compose.Composables.columnMeasurePolicy(composer)
            composer.startReplaceableGroup(-1323940314)
            val contentHash = composer.compoundKeyHash
            val contentLocals = composer.currentCompositionLocalMap
            val contentContent = materializerOf(contentModifier) as ComposableLambda
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(contentPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(contentLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != contentHash) {
                composer.updateRememberedValue(contentHash); composer.apply(contentHash, setHash)
            }
            contentContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
            // Six weighted spacers (10, 20, 36, 20, 60, 90) split this column's leftover height in
            // proportion to their total of 236; with 472 px left, the weight-10 spacer gets 20 px
            // and the weight-90 one gets 180 px.
            compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(10.0f) }, composer)
            val backIcon = compose.Composables.painterResource(R.drawable.icon_arrow_left, composer)
            // With the 20 dp horizontal and 10 dp vertical padding applied to the icon below, the
            // 64 by 44 dp button leaves 24 by 24 dp for the arrow itself.
            val backSize = modifier.width(64f.dp).height(44f.dp)
            val backButtonColor = Color.Transparent
            val roundShape = CircleShape
            // clip comes before clickable, so the click feedback is bounded by the circle; the
            // transparent fill draws nothing visible.
            val backBackground = backSize.background(backButtonColor, roundShape).clip(roundShape)
            composer.startReplaceableGroup(1157296644)
            // Same remember pattern as the back handler: a new OnBackArrowClick is built only when
            // closer compares as changed or nothing is stored yet.
            val closerChangedForArrow = composer.changed(closer)
            var onArrowClick = composer.rememberedValue()
            if (closerChangedForArrow || onArrowClick === empty) {
                onArrowClick = OnBackArrowClick(closer)
                composer.updateRememberedValue(onArrowClick)
            }
            composer.endReplaceableGroup()
            val backButton = backBackground.clickable(onClick = onArrowClick as () -> Unit)
            val largeSpacing = 20f
            val smallSpacing = 10f
            Composables.icon(
                backIcon,
                "",
                backButton.padding(largeSpacing.dp, smallSpacing.dp),
                0L,
                composer,
                56,
                8
            )
            compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(20.0f) }, composer)
            val inquiryImage = R.drawable.img_uninstall_inquiry
            // A fixed 150 by 110 dp illustration, centred horizontally within the column by
            // HorizontalAlignElement.
            val imageSize = modifier.size(150f.dp, 110f.dp)
            val centerHorizontally = Alignment.CenterHorizontally
            compose.Composables.guideImage(
                inquiryImage,
                imageSize.then(HorizontalAlignElement(centerHorizontally)),
                null,
                composer,
                48,
                1016
            )
            compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(36.0f) }, composer)
            // Strings are read from the activity on each pass rather than stored, so every
            // recomposition fetches them again.
            val reasonTitle = activity.getString(R.string.uninstall_reason_gpt)
            val titleModifier = modifier.fillMaxWidth().padding(horizontal = 30f.dp)
            val boldStyle = InterFonts.interBold
            val textColor = Color.White
            // Smaller title on narrow screens
            val titleStyle = boldStyle.copy(color = textColor, fontSize = if (ScreenSize.smallerSide < AppContextHolder.getContext().resources
                        .getDimensionPixelOffset(R.dimen.dp_600)
                ) {
                    // Example: if the dimension resolves to 1650 px and ScreenSize.smallerSide is
                    // 1080, then 1080 < 1650 and the title uses 16.sp; a smaller side at or above
                    // the dimension gets 20.sp.
                    16.sp
                } else {
                    20.sp
                }, textAlign = TextAlign(3))
            Composables.text(
                reasonTitle,
                titleModifier,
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
                titleStyle,
                composer,
                48,
                0,
                65532
            )
            compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(20.0f) }, composer)

            // Card with the reasons
            val cardWidth = modifier.fillMaxWidth().padding(horizontal = largeSpacing.dp)
            val cardColor = BrandColors.surfaceDim
            val cornerRadius = 12f
            // Padding before background leaves a 20 dp margin outside the card; the two paddings
            // after it inset the rows by 16 dp from the sides and 25 dp from the top and bottom of
            // the rounded 12 dp fill.
            val cardModifier = cardWidth.background(cardColor, RoundedCornerShape(cornerRadius.dp)).padding(horizontal = 16f.dp).padding(vertical = 25f.dp)
            composer.startReplaceableGroup(-483455358)
            val cardPolicy = compose.Composables.columnMeasurePolicy(composer)
            composer.startReplaceableGroup(-1323940314)
            val cardHash = composer.compoundKeyHash
            val cardLocals = composer.currentCompositionLocalMap
            val cardContent = materializerOf(cardModifier) as ComposableLambda
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(cardPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(cardLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != cardHash) {
                composer.updateRememberedValue(cardHash); composer.apply(cardHash, setHash)
            }
            cardContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)

            // First reason
            composer.startReplaceableGroup(-492369756)
            // Each row stores its own MutableInteractionSource() result once. Its clickable then gets the same
            // instance on every pass instead of a fresh one.
            var firstSource = composer.rememberedValue()
            if (firstSource === empty) {
                firstSource = MutableInteractionSource()
                composer.updateRememberedValue(firstSource)
            }
            composer.endReplaceableGroup()
            val firstInteraction = firstSource as MutableInteractionSource
            composer.startReplaceableGroup(1157296644)
            // selectedReason is the same remembered object on every pass, so this check normally
            // reports no change and the first SelectFirstReason built is kept.
            val firstStateChanged = composer.changed(selectedReason)
            var onFirstClick = composer.rememberedValue()
            if (firstStateChanged || onFirstClick === empty) {
                // The handler is given the state object itself rather than its current value, so
                // it refers to the very state the checkboxes below read.
                onFirstClick = SelectFirstReason(selectedReason)
                composer.updateRememberedValue(onFirstClick)
            }
            composer.endReplaceableGroup()
            // With null as the indication, clickable draws no press feedback on the row.
            val firstRowModifier = modifier.clickable(firstInteraction, null, onClick = onFirstClick as () -> Unit)
            composer.startReplaceableGroup(693286680)
            val rowArrangement = Arrangement.Start
            val centerVertically = Alignment.CenterVertically
            // Row children start at the left and are centred vertically, so each reason text and
            // its 22 dp checkbox share one centre line.
            val firstRowPolicy = Composables.rowMeasurePolicy(rowArrangement, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val firstRowHash = composer.compoundKeyHash
            val firstRowLocals = composer.currentCompositionLocalMap
            val firstRowContent = materializerOf(firstRowModifier) as ComposableLambda
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(firstRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(firstRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != firstRowHash) {
                composer.updateRememberedValue(firstRowHash); composer.apply(firstRowHash, setHash)
            }
            firstRowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
            val rowScope = RowScopeInstance
            val firstReason = activity.getString(R.string.feedback_reason_1_gpt)
            // weight(1f, true) gives the text all the row width left after the checkbox, and the
            // 10 dp end padding keeps it clear of the box, so long reasons wrap instead of pushing
            // the checkbox out.
            val firstTextModifier = (with(rowScope) { modifier.weight(1f, true) }).padding(0.0f.dp, 0.0f.dp, smallSpacing.dp, 0.0f.dp)
            val regularStyle = InterFonts.interRegular
            Composables.text(
                firstReason,
                firstTextModifier,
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
                regularStyle.copy(color = textColor, fontSize = 16.sp),
                composer,
                0,
                0,
                65532
            )
            // Reading value during composition ties this pass to the state, so a change to the
            // index re-runs the content and redraws the checkboxes.
            val firstSelected = (selectedReason.value as Number).toInt()
            val checkedIcon = R.drawable.icon_checkbox_selected
            // Only index 0 selects this row; the initial -1 or any other index shows it
            // unselected.
            val firstIcon = if (firstSelected == 0)
                R.drawable.icon_checkbox_selected
            else
                R.drawable.icon_checkbox_unselected
            val checkboxSize = 22f
            compose.Composables.guideImage(
                firstIcon,
                modifier.size(checkboxSize.dp),
                null,
                composer,
                432,
                1016
            )
            // Closes the row in reverse order of opening: the children group, the node, then the
            // two groups opened before the node.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Second reason
            val rowTopPadding = 23f
            // The 23 dp top padding sets this row apart from the one above it.
            val secondRowPadding = modifier.padding(0.0f.dp, rowTopPadding.dp, 0.0f.dp, 0.0f.dp)
            composer.startReplaceableGroup(-492369756)
            var secondSource = composer.rememberedValue()
            if (secondSource === empty) {
                secondSource = MutableInteractionSource()
                composer.updateRememberedValue(secondSource)
            }
            composer.endReplaceableGroup()
            val secondInteraction = secondSource as MutableInteractionSource
            composer.startReplaceableGroup(1157296644)
            // Same remember pattern as the first row, with SelectSecondReason built over the
            // shared state.
            val secondStateChanged = composer.changed(selectedReason)
            var onSecondClick = composer.rememberedValue()
            if (secondStateChanged || onSecondClick === empty) {
                onSecondClick = SelectSecondReason(selectedReason)
                composer.updateRememberedValue(onSecondClick)
            }
            composer.endReplaceableGroup()
            // Padding is applied before clickable, so the 23 dp gap above the row lies outside the
            // tappable area.
            val secondRowModifier = secondRowPadding.clickable(secondInteraction, null, onClick = onSecondClick as () -> Unit)
            composer.startReplaceableGroup(693286680)
            val secondRowPolicy = Composables.rowMeasurePolicy(rowArrangement, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val secondRowHash = composer.compoundKeyHash
            val secondRowLocals = composer.currentCompositionLocalMap
            val secondRowContent = materializerOf(secondRowModifier) as ComposableLambda
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(secondRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(secondRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != secondRowHash) {
                composer.updateRememberedValue(secondRowHash); composer.apply(secondRowHash, setHash)
            }
            secondRowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
            val secondReason = activity.getString(R.string.too_many_ads)
            Composables.text(
                secondReason,
                (with(rowScope) { modifier.weight(1f, true) }).padding(0.0f.dp, 0.0f.dp, smallSpacing.dp, 0.0f.dp),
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
                regularStyle.copy(color = textColor, fontSize = 16.sp),
                composer,
                0,
                0,
                65532
            )
            // Index 1 marks this row; for example, once value is 1, the first and third rows show
            // unselected and this one shows selected.
            compose.Composables.guideImage(
                if ((selectedReason.value as Number).toInt() == 1)
                    R.drawable.icon_checkbox_selected
                else
                    R.drawable.icon_checkbox_unselected,
                modifier.size(checkboxSize.dp),
                null,
                composer,
                432,
                1016
            )
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Third reason
            val thirdRowPadding = modifier.padding(0.0f.dp, rowTopPadding.dp, 0.0f.dp, 0.0f.dp)
            // The third row repeats the pattern with its own remembered interaction source and a
            // SelectThirdReason handler over the shared state.
            composer.startReplaceableGroup(-492369756)
            var thirdSource = composer.rememberedValue()
            if (thirdSource === empty) {
                thirdSource = MutableInteractionSource()
                composer.updateRememberedValue(thirdSource)
            }
            composer.endReplaceableGroup()
            val thirdInteraction = thirdSource as MutableInteractionSource
            composer.startReplaceableGroup(1157296644)
            val thirdStateChanged = composer.changed(selectedReason)
            var onThirdClick = composer.rememberedValue()
            if (thirdStateChanged || onThirdClick === empty) {
                onThirdClick = SelectThirdReason(selectedReason)
                composer.updateRememberedValue(onThirdClick)
            }
            composer.endReplaceableGroup()
            val thirdRowModifier = thirdRowPadding.clickable(thirdInteraction, null, onClick = onThirdClick as () -> Unit)
            composer.startReplaceableGroup(693286680)
            val thirdRowPolicy = Composables.rowMeasurePolicy(rowArrangement, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val thirdRowHash = composer.compoundKeyHash
            val thirdRowLocals = composer.currentCompositionLocalMap
            val thirdRowContent = materializerOf(thirdRowModifier) as ComposableLambda
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(thirdRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(thirdRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != thirdRowHash) {
                composer.updateRememberedValue(thirdRowHash); composer.apply(thirdRowHash, setHash)
            }
            thirdRowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
            val thirdReason = activity.getString(R.string.auth_dont_know_how)
            Composables.text(
                thirdReason,
                (with(rowScope) { modifier.weight(1f, true) }).padding(0.0f.dp, 0.0f.dp, smallSpacing.dp, 0.0f.dp),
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
                regularStyle.copy(color = textColor, fontSize = 16.sp),
                composer,
                0,
                0,
                65532
            )
            // The test is written as != 2 with the branches swapped, which gives the same outcome
            // as the other rows: only index 2 shows checkedIcon here.
            compose.Composables.guideImage(
                if ((selectedReason.value as Number).toInt() != 2)
                    R.drawable.icon_checkbox_unselected
                else
                    checkedIcon,
                modifier.size(checkboxSize.dp),
                null,
                composer,
                432,
                1016
            )
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // Closes the card column opened before the first row, returning to the content column
            // for the spacer that follows.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(60.0f) }, composer)

            // Cancel and uninstall buttons
            val buttonRowModifier = modifier.fillMaxWidth().padding(horizontal = 33f.dp)
            // Button row inside 33 dp side padding; on a 360 dp wide column, for instance, 294 dp
            // remain, the gap text takes 20 and each of the two weight-1 buttons gets 137 dp.
            composer.startReplaceableGroup(693286680)
            val buttonRowPolicy = Composables.rowMeasurePolicy(rowArrangement, centerVertically, composer)
            composer.startReplaceableGroup(-1323940314)
            val buttonRowHash = composer.compoundKeyHash
            val buttonRowLocals = composer.currentCompositionLocalMap
            val buttonRowContent = materializerOf(buttonRowModifier) as ComposableLambda
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(buttonRowPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(buttonRowLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != buttonRowHash) {
                composer.updateRememberedValue(buttonRowHash); composer.apply(buttonRowHash, setHash)
            }
            buttonRowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
            val cancelText = activity.getString(R.string.action_cancel)
            // OnCancelClick is built straight in the modifier chain, so each pass creates a new
            // handler instance rather than reusing a remembered one.
            val cancelButton = (with(rowScope) { modifier.weight(1f, true) }).background(Color(4283256141L), RoundedCornerShape(cornerRadius.dp)).clip(RoundedCornerShape(cornerRadius.dp)).clickable(onClick = OnCancelClick(activity))
            val buttonVerticalPadding = 15f
            // The 15 dp vertical padding follows clickable, so it lies inside the tappable area
            // around the label.
            Composables.text(
                cancelText,
                cancelButton.padding(vertical = buttonVerticalPadding.dp),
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
                boldStyle.copy(color = textColor, fontSize = 16.sp, textAlign = TextAlign(3)),
                composer,
                0,
                0,
                65532
            )
            // An empty text 20 dp wide serves as the gap between the two buttons; its style
            // argument is null.
            Composables.text(
                "",
                modifier.width(largeSpacing.dp),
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
                null,
                composer,
                54,
                0,
                131068
            )
            val deleteText = activity.getString(R.string.delete_string)
            // The delete handler gets selectedReason along with the activity; outside the card it
            // is the only holder of the chosen index.
            Composables.text(
                deleteText,
                (with(rowScope) { modifier.weight(1f, true) }).background(BrandColors.primaryColor, RoundedCornerShape(cornerRadius.dp)).clip(RoundedCornerShape(cornerRadius.dp)).clickable(onClick = OnUninstallClick(activity, selectedReason)).padding(vertical = buttonVerticalPadding.dp),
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
                boldStyle.copy(color = Color.Black, fontSize = 16.sp, textAlign = TextAlign(3)),
                composer,
                0,
                0,
                65532
            )
            // Closes the button row; the weight-90 spacer below takes the last share of the
            // content column's leftover height.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(90.0f) }, composer)
            // Closes the content column and then the box, leaving the root column open for the ad
            // content.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            (activity.inquiryViewModel.value as TertiaryInterstitial)
                .Content(
                    SystemBarPadding.navigationBarPadding(modifier).fillMaxWidth().height((if (InitConfig.isVersionChanged()) 64.0f else 143.0f).dp).wrapContentHeight(Alignment.Bottom),
                    RoundedCornerShape(cornerRadius.dp, cornerRadius.dp, 0.0f.dp, 0.0f.dp),
                    false,
                    composer,
                    384,
                    0
                )
            // In the preceding Content call the ad area is the root column's second child, below
            // the weighted box: 64 dp tall when InitConfig.isVersionChanged() is true and 143 dp
            // otherwise, with wrapContentHeight(Alignment.Bottom) pinning the content to the
            // bottom of that space and only the top corners rounded by 12 dp. These last calls
            // close the root column.
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
