/*
 * Builds the uninstall guide screen by calling the Composer directly. A full-screen root column on
 * the secondary color holds a box with weight 1 and, below it, an ad area from the activity's
 * guideViewModel. The box stacks a full-width background image under an inset column with a back
 * arrow, an illustration, three bullet lines, a solutions button and a delete link, spaced by
 * weighted spacers. The backHandler call and the arrow run GoToBelriTecAction, the button runs
 * GoToGuideAction and the link runs UninstallClickAction. Each group or node opened here is closed
 * in reverse order, so adding a child means editing both its opens and its closes.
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
import androidx.compose.foundation.layout.HorizontalAlignElement

import app.ads.BackupInterstitial
import app.theme.AppColors
import app.theme.AppTextStyles
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding

import bootstrap.InitConfig

import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallGuideActivity

import compose.Composables


/**
 * Composable body bound to one UninstallGuideActivity, which supplies the strings, the click
 * actions and the ad view model; it is called with the Composer and the changed flags.
 */
class UninstallGuideContent(@JvmField val activity: UninstallGuideActivity) :
    (Composer, Int) -> Unit
{
    override fun invoke(composer: Composer, changed: Int) {
        // The whole screen is skipped only when the masked flags equal 0b0010 and the composer
        // allows skipping; for example, changed = 2 gives 2 and 11 = 2, so it skips, while changed
        // = 0 gives 0 and the full body runs.
        if ((changed and 0b1011 == 0b0010) && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // 创建点击事件：返回闪光提醒页
        val goToBelriTec = GoToBelriTecAction(activity)

        // 系统返回键（按 goToBelriTec 缓存处理器）
        composer.startReplaceableGroup(1157296644)
        // The handler is rebuilt when changed reports that goToBelriTec differs from the value
        // stored in this slot, or on the first composition while the slot still holds
        // Composer.Empty; otherwise the stored GuideBackHandler is reused.
        val backChanged = composer.changed(goToBelriTec)
        var backHandler = composer.rememberedValue()
        val emptySlot = Composer.Empty
        if (backChanged || backHandler == emptySlot) {
            backHandler = GuideBackHandler(goToBelriTec)
            composer.updateRememberedValue(backHandler)
        }
        // Ends the remember group; each startReplaceableGroup here needs exactly one matching end,
        // and a missing one would shift every later slot read.
        composer.endReplaceableGroup()
        // Hands the remembered handler to Composables.backHandler, so the handler it registers
        // runs the same GoToBelriTecAction as the top arrow.
        compose.Composables.backHandler(false, backHandler as () -> Unit, composer, 0, 1)

        // 全局页面容器 (Column)
        val modifier = Modifier
        // fillElement is shared: the root column uses it here and the inner column builds on it
        // later, so both fill all available space.
        val fillElement = Modifier.fillMaxSize()
        val rootModifier = fillElement.background(AppColors.secondaryColor)
        // Opens the root column; this group, the locals group, the node and the content group are
        // closed at the very end, after the ad area.
        composer.startReplaceableGroup(-483455358)
        val rootArrangement = Arrangement.Start
        val rootPolicy = compose.Composables.columnMeasurePolicy(composer)
        composer.startReplaceableGroup(-1323940314)
        // The compound key hash and the composition locals are read before the node exists and
        // pushed into it once it is created or reused.
        val rootHash = composer.compoundKeyHash
        val rootLocals = composer.currentCompositionLocalMap
        val nodeConstructor = ComposeUiNode.Constructor
        val rootContent = materializerOf(rootModifier) as ComposableLambda
        // Guard before touching nodes: composition stops through invalidApplier when the applier
        // is not an Applier; the same check repeats before each node below.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // On the first composition the composer is inserting, so a new ComposeUiNode is created;
        // on later passes the node already at this position is reused.
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        // Updater.set writes the measure policy and the locals into the node only when inserting
        // or when the value differs from the last one set.
        Updater<ComposeUiNode>(composer).set(rootPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(rootLocals, setLocals)
        val setHash = ComposeUiNode.SetCompositeKeyHash
        // The hash is kept in a slot and applied only on change; on the first pass inserting is
        // true, so it is stored and applied, while a later pass with the same hash skips both
        // calls.
        if (composer.inserting || composer.rememberedValue() != rootHash) {
            composer.updateRememberedValue(rootHash); composer.apply(rootHash, setHash)
        }
        // Applies the root modifier (full size plus background) to the node before any children
        // are emitted.
        rootContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        // 内部 Box：背景图 + 主内容
        val boxModifier = with(ColumnScopeInstance) { modifier.fillMaxWidth().weight(1.0f) }
        composer.startReplaceableGroup(733328855)
        // The box stacks its children from the top-start corner, so the inner column is drawn over
        // the background image.
        val boxPolicy = compose.Composables.boxMeasurePolicy(Alignment.TopStart, false, composer)
        composer.startReplaceableGroup(-1323940314)
        val boxHash = composer.compoundKeyHash
        val boxLocals = composer.currentCompositionLocalMap
        val boxContent = materializerOf(boxModifier) as ComposableLambda
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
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

        // Full-width background image scaled to the width; as the box's first child it sits under
        // the content column and ignores the system-bar insets.
        compose.Composables.guideImage(
            R.drawable.img_bg_uninstall,
            modifier.fillMaxWidth(),
            ContentScale.FillWidth,
            composer,
            1573296,
            952
        )

        // 主列布局
        val columnModifier = fillElement.navigationBarsPadding().statusBarsPadding()
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = compose.Composables.columnMeasurePolicy(composer)
        composer.startReplaceableGroup(-1323940314)
        val columnHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnContent = materializerOf(columnModifier) as ComposableLambda
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != columnHash) {
            composer.updateRememberedValue(columnHash); composer.apply(columnHash, setHash)
        }
        columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
        // Spacer weights 10, 68, 60, 26 and 100 (264 in total) share the height left after the
        // fixed-size children; this first one gets 10/264, about 3.8 percent.
        compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(10.0f) }, composer)

        // --- A. 顶部返回箭头 ---
        val arrowIcon = compose.Composables.painterResource(R.drawable.icon_arrow_left, composer)
        // The arrow's touch area is 64 by 44 dp, given a transparent circular background and
        // clipped to a circle before the click handler is attached.
        val arrowSize = modifier.width(64f.dp).height(44f.dp)
        val arrowBackground = Color.Transparent
        val roundShape = CircleShape
        val arrowModifier = arrowSize.background(arrowBackground, roundShape).clip(roundShape)
        // Same remember pattern as the back handler, with the same group key but a different
        // position, so this slot holds its own GuideBackButtonHandler around goToBelriTec.
        composer.startReplaceableGroup(1157296644)
        val arrowChanged = composer.changed(goToBelriTec)
        var arrowClick = composer.rememberedValue()
        if (arrowChanged || arrowClick == emptySlot) {
            arrowClick = GuideBackButtonHandler(goToBelriTec)
            composer.updateRememberedValue(arrowClick)
        }
        composer.endReplaceableGroup()
        val clickableArrow = arrowModifier.clickable(onClick = arrowClick as () -> Unit)
        val smallSpacing = 10f
        // The icon keeps the clip and click area and adds 20 dp horizontal and 10 dp vertical
        // padding inside it; its content description is empty.
        Composables.icon(
            arrowIcon,
            "",
            clickableArrow.padding(20f.dp, smallSpacing.dp),
            0L,
            composer,
            56,
            8
        )

        // --- B. 顶部插图 ---
        val guideImage = R.drawable.img_uninstall_guide
        // The 150 by 110 dp illustration is centered horizontally in the column through
        // HorizontalAlignElement, while the rows start at the left.
        val guideImageSize = modifier.size(150f.dp, 110f.dp)
        val centerHorizontally = Alignment.CenterHorizontally
        compose.Composables.guideImage(guideImage, guideImageSize.then(HorizontalAlignElement(centerHorizontally)), null, composer, 48, 1016)
        // 68 of the 264 weight units separate the illustration from the bullet list.
        compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(68.0f) }, composer)

        // --- C. 引导文字（三行） ---
        val horizontalPadding = 30f
        // Only the first row has no top padding; rows two and three add 18 dp above, and all three
        // keep 30 dp on each side.
        val firstRowModifier = modifier.padding(horizontal = horizontalPadding.dp)
        // Each bullet row repeats the same open sequence (row group, locals group, node, content
        // group) and closes it in reverse order.
        composer.startReplaceableGroup(693286680)
        val rowArrangement = Arrangement.Start
        val centerVertically = Alignment.CenterVertically
        // Rows lay out children left to right and center them vertically.
        val firstRowPolicy = Composables.rowMeasurePolicy(rowArrangement, centerVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val firstRowHash = composer.compoundKeyHash
        val firstRowLocals = composer.currentCompositionLocalMap
        val firstRowContent = materializerOf(firstRowModifier) as ComposableLambda
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(firstRowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(firstRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != firstRowHash) {
            composer.updateRememberedValue(firstRowHash); composer.apply(firstRowHash, setHash)
        }
        firstRowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
        // The 5 dp white dot is pushed 9 dp down from the row top instead of being centered, and
        // it is clipped to a circle before its background is drawn.
        val dotTopPadding = 9f
        val dotPaddingModifier = modifier.padding(0.0f.dp, dotTopPadding.dp, 0.0f.dp, 0.0f.dp)
        val dotSize = 5f
        val dotModifier = dotPaddingModifier.size(dotSize.dp).clip(roundShape)
        val textColor = Color.White
        compose.Composables.box(dotModifier.background(textColor), composer, 0)
        // The texts come from activity.getString; each sits 10 dp to the right of its dot in 18 sp
        // white medium style.
        val callsText = activity.getString(R.string.not_flashing_calls_gpt)
        val textModifier = modifier.padding(smallSpacing.dp, 0.0f.dp, 0.0f.dp, 0.0f.dp)
        val mediumStyle = AppTextStyles.interMedium
        Composables.text(
            callsText, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            mediumStyle.copy(color = textColor, fontSize = 18.sp),
            composer, 48, 0, 65532
        )
        // Closes the first row: content group, node, locals group, then row group.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        val rowSpacing = 18f
        val secondRowModifier = modifier.padding(horizontalPadding.dp, rowSpacing.dp, horizontalPadding.dp, 0.0f.dp)
        composer.startReplaceableGroup(693286680)
        val secondRowPolicy = Composables.rowMeasurePolicy(rowArrangement, centerVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val secondRowHash = composer.compoundKeyHash
        val secondRowLocals = composer.currentCompositionLocalMap
        val secondRowContent = materializerOf(secondRowModifier) as ComposableLambda
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(secondRowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(secondRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != secondRowHash) {
            composer.updateRememberedValue(secondRowHash); composer.apply(secondRowHash, setHash)
        }
        secondRowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
        // Same dot as in the first row, built inline with the same padding, size, clip and color.
        compose.Composables.box(
            modifier.padding(0.0f.dp, dotTopPadding.dp, 0.0f.dp, 0.0f.dp).size(dotSize.dp).clip(roundShape).background(textColor),
            composer,
            0
        )
        val smsText = activity.getString(R.string.not_flashing_sms_notifications_gpt)
        Composables.text(
            smsText, modifier.padding(smallSpacing.dp, 0.0f.dp, 0.0f.dp, 0.0f.dp),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            mediumStyle.copy(color = textColor, fontSize = 18.sp),
            composer, 48, 0, 65532
        )
        // Closes the second row in the same order as the first.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        val thirdRowModifier = modifier.padding(horizontalPadding.dp, rowSpacing.dp, horizontalPadding.dp, 0.0f.dp)
        composer.startReplaceableGroup(693286680)
        val thirdRowPolicy = Composables.rowMeasurePolicy(rowArrangement, centerVertically, composer)
        composer.startReplaceableGroup(-1323940314)
        val thirdRowHash = composer.compoundKeyHash
        val thirdRowLocals = composer.currentCompositionLocalMap
        val thirdRowContent = materializerOf(thirdRowModifier) as ComposableLambda
        if (composer.applier !is Applier<*>) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeConstructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(thirdRowPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(thirdRowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != thirdRowHash) {
            composer.updateRememberedValue(thirdRowHash); composer.apply(thirdRowHash, setHash)
        }
        thirdRowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0); composer.startReplaceableGroup(2058660585)
        compose.Composables.box(
            modifier.padding(0.0f.dp, dotTopPadding.dp, 0.0f.dp, 0.0f.dp).size(dotSize.dp).clip(roundShape).background(textColor),
            composer,
            0
        )
        // Third bullet line, with the same layout as the second row.
        val autoCloseText = activity.getString(R.string.app_closes_automatically_gpt)
        Composables.text(
            autoCloseText, modifier.padding(smallSpacing.dp, 0.0f.dp, 0.0f.dp, 0.0f.dp),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            mediumStyle.copy(color = textColor, fontSize = 18.sp),
            composer, 48, 0, 65532
        )
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // 60 of the 264 weight units separate the list from the button.
        compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(60.0f) }, composer)

        // --- D. 底部：查看解决方案按钮 ---
        val solutionsText = activity.getString(R.string.view_solutions_gpt)
        // The button spans the full width minus 30 dp on each side.
        val buttonModifier = modifier.padding(horizontal = horizontalPadding.dp).fillMaxWidth()
        val buttonColor = AppColors.buttonColor
        val cornerRadius = 12f
        // Order matters here: the background and the clip use the 12 dp rounded shape, clickable
        // covers that whole shape, and the 15 dp vertical padding falls inside the click area.
        // GoToGuideAction is created anew on every pass, while the arrow handler is remembered.
        val solutionsModifier = buttonModifier.background(buttonColor, RoundedCornerShape(cornerRadius.dp)).clip(RoundedCornerShape(cornerRadius.dp)).clickable(onClick = GoToGuideAction(activity)).padding(vertical = 15f.dp)
        val boldStyle = AppTextStyles.interBold
        // Bold black 16 sp label drawn with the button modifier, so the text node itself is the
        // button.
        Composables.text(
            solutionsText, solutionsModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            boldStyle.copy(color = Color.Black, fontSize = 16.sp, textAlign = TextAlign(3)),
            composer, 0, 0, 65532
        )
        // 26 weight units between the button and the delete link.
        compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(26.0f) }, composer)

        // --- E. 删除应用文字 ---
        val deleteText = activity.getString(R.string.delete_string)
        // The delete link starts from HorizontalAlignElement, so it is centered in the column and
        // sized to its text.
        val alignElement = HorizontalAlignElement(centerHorizontally)
        // The interaction source is created once, on the first composition while the slot holds
        // Composer.Empty, and is reused afterwards because nothing keys it.
        composer.startReplaceableGroup(-492369756)
        var interactionSource = composer.rememberedValue()
        if (interactionSource == emptySlot) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        // A null indication means pressing the delete link shows no visual press effect; the click
        // runs UninstallClickAction.
        val deleteModifier = alignElement.clickable(interactionSource as MutableInteractionSource, null, onClick = UninstallClickAction(activity))
        val regularStyle = AppTextStyles.interRegular
        // The link text is white at half alpha in 16 sp regular style.
        Composables.text(
            deleteText, deleteModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            regularStyle.copy(color = textColor.copy(alpha = 0.5f), fontSize = 16.sp),
            composer, 0, 0, 65532
        )
        // 对应 height = 100.dp
        compose.Composables.spacer(with(ColumnScopeInstance) { modifier.weight(100.0f) }, composer)
        // Closes the inner column (content group, node, locals group, column group); the next four
        // calls close the box in the same order.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // 底部广告区域
        (activity.guideViewModel.value as BackupInterstitial).Content(
            modifier.statusBarsPadding().fillMaxWidth().height((if (InitConfig.isVersionChanged()) 64.0f else 143.0f).dp).wrapContentHeight(Alignment.Bottom),
            RoundedCornerShape(cornerRadius.dp, cornerRadius.dp, 0.0f.dp, 0.0f.dp),
            false,
            composer,
            384,
            0
        )
        // Closes the root column after the ad area above. That area is 64 dp tall when
        // InitConfig.isVersionChanged() returns true and 143 dp otherwise, with its content
        // bottom-aligned and a shape with 12 dp top corners passed in. The weighted box above
        // takes whatever height remains.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
