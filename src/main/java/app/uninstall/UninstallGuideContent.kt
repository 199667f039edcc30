package app.uninstall

import a8.s

import androidx.compose.foundation.layout.HorizontalAlignElement

import app.ads.BackupInterstitial
import app.theme.AppColors
import app.theme.AppTextStyles
import app.util.navigationBarsPadding
import app.util.statusBarsPadding

import b1.n3_2
import b1.p2_2

import bootstrap.InitConfig

import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallGuideActivity

import hd.r_2

import p0.i0_2

import r2.x_2

import w1.t_2

import z0.g2_2
import z0.g4_2

class UninstallGuideContent(@JvmField val activity: UninstallGuideActivity) :
    ki.p_2
{
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as b1.j_2
        val changed = (p2 as Number).toInt()
        if ((changed and 0b1011 == 0b0010) && composer.s()) {
            composer.v()
            return Unit
        }

        // 创建点击事件：返回闪光提醒页
        val goToBelriTec = GoToBelriTecAction(activity)

        // 系统返回键（按 goToBelriTec 缓存处理器）
        composer.f(1157296644)
        val backChanged = composer.G(goToBelriTec)
        var backHandler = composer.g()
        val emptySlot = b1.j_2.a_2.a
        if (backChanged || backHandler == emptySlot) {
            backHandler = GuideBackHandler(goToBelriTec)
            composer.A(backHandler)
        }
        composer.E()
        j.f_2.a(false, backHandler as () -> Unit, composer, 0, 1)

        // 全局页面容器 (Column)
        val modifier = androidx.compose.ui.e_2.a_2.b
        val fillElement = androidx.compose.foundation.layout.e_2.c
        val rootModifier = androidx.compose.foundation.c_2.c(fillElement, AppColors.secondaryColor)
        composer.f(-483455358)
        val rootArrangement = p0.c_2.a
        val rootPolicy = p0.k_2.a(composer)
        composer.f(-1323940314)
        val rootHash = composer.B()
        val rootLocals = composer.x()
        val nodeConstructor = l2.e_2.a_2.b_4
        val rootContent = j2.p_2.a(rootModifier)
        if (composer.u() !is b1.d_2) {
            a9.b_2.w()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.H(nodeConstructor)
        } else {
            composer.z()
        }
        val setMeasurePolicy = l2.e_2.a_2.f_4
        n3_2.a(composer, rootPolicy, setMeasurePolicy)
        val setLocals = l2.e_2.a_2.e_4
        n3_2.a(composer, rootLocals, setLocals)
        val setHash = l2.e_2.a_2.i
        if (composer.m() || composer.g() != rootHash) {
            r_2.i(rootHash, composer, rootHash, setHash)
        }
        rootContent.e(p2_2(composer), composer, 0)
        composer.f(2058660585)

        // 内部 Box：背景图 + 主内容
        val boxModifier = androidx.activity.result.d_2.e(androidx.compose.foundation.layout.e_2.e(modifier), 1.0f)
        composer.f(733328855)
        val boxPolicy = p0.e_2.c(o1.a_2.a_3.a, false, composer)
        composer.f(-1323940314)
        val boxHash = composer.B()
        val boxLocals = composer.x()
        val boxContent = j2.p_2.a(boxModifier)
        if (composer.u() !is b1.d_2) {
            a9.b_2.w()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.H(nodeConstructor)
        } else {
            composer.z()
        }
        n3_2.a(composer, boxPolicy, setMeasurePolicy)
        n3_2.a(composer, boxLocals, setLocals)
        if (composer.m() || composer.g() != boxHash) {
            r_2.i(boxHash, composer, boxHash, setHash)
        }
        boxContent.e(p2_2(composer), composer, 0)
        composer.f(2058660585)

        q6.n_2.a(
            R.drawable.img_bg_uninstall,
            androidx.compose.foundation.layout.e_2.e(modifier),
            j2.f_2.a_2.d,
            composer,
            1573296,
            952
        )

        // 主列布局
        val columnModifier = fillElement.navigationBarsPadding().statusBarsPadding()
        composer.f(-483455358)
        val columnPolicy = p0.k_2.a(composer)
        composer.f(-1323940314)
        val columnHash = composer.B()
        val columnLocals = composer.x()
        val columnContent = j2.p_2.a(columnModifier)
        if (composer.u() !is b1.d_2) {
            a9.b_2.w()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.H(nodeConstructor)
        } else {
            composer.z()
        }
        n3_2.a(composer, columnPolicy, setMeasurePolicy)
        n3_2.a(composer, columnLocals, setLocals)
        if (composer.m() || composer.g() != columnHash) {
            r_2.i(columnHash, composer, columnHash, setHash)
        }
        a8.l_2.b(0, columnContent, p2_2(composer), composer, 2058660585)
        a.a_2.g(androidx.activity.result.d_2.e(modifier, 10.0f), composer)

        // --- A. 顶部返回箭头 ---
        val arrowIcon = o2.b_2.a(R.drawable.icon_arrow_left, composer)
        val arrowSize = androidx.compose.foundation.layout.e_2.f(
            androidx.compose.foundation.layout.e_2.j(modifier, 64f),
            44f
        )
        val arrowBackground = t_2.g
        val roundShape = v0.g_2.a
        val arrowModifier = s.t(androidx.compose.foundation.c_2.b(arrowSize, arrowBackground, roundShape), roundShape)
        composer.f(1157296644)
        val arrowChanged = composer.G(goToBelriTec)
        var arrowClick = composer.g()
        if (arrowChanged || arrowClick == emptySlot) {
            arrowClick = GuideBackButtonHandler(goToBelriTec)
            composer.A(arrowClick)
        }
        composer.E()
        val clickableArrow = androidx.compose.foundation.e_2.c(arrowModifier, false, arrowClick as () -> Unit, 7)
        val smallSpacing = 10f
        g2_2.a(
            arrowIcon,
            "",
            androidx.compose.foundation.layout.d_2.g(clickableArrow, 20f, smallSpacing),
            0L,
            composer,
            56,
            8
        )

        // --- B. 顶部插图 ---
        val guideImage = R.drawable.img_uninstall_guide
        val guideImageSize = androidx.compose.foundation.layout.e_2.h(modifier, 150f, 110f)
        val centerHorizontally = o1.a_2.a_3.n
        q6.n_2.a(guideImage, guideImageSize.e(HorizontalAlignElement(centerHorizontally)), null, composer, 48, 1016)
        a.a_2.g(androidx.activity.result.d_2.e(modifier, 68.0f), composer)

        // --- C. 引导文字（三行） ---
        val horizontalPadding = 30f
        val firstRowModifier = androidx.compose.foundation.layout.d_2.h(modifier, horizontalPadding, 0.0f, 2)
        composer.f(693286680)
        val rowArrangement = p0.c_2.a
        val centerVertically = o1.a_2.a_3.j
        val firstRowPolicy = i0_2.a(rowArrangement, centerVertically, composer)
        composer.f(-1323940314)
        val firstRowHash = composer.B()
        val firstRowLocals = composer.x()
        val firstRowContent = j2.p_2.a(firstRowModifier)
        if (composer.u() !is b1.d_2) {
            a9.b_2.w()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.H(nodeConstructor)
        } else {
            composer.z()
        }
        n3_2.a(composer, firstRowPolicy, setMeasurePolicy)
        n3_2.a(composer, firstRowLocals, setLocals)
        if (composer.m() || composer.g() != firstRowHash) {
            r_2.i(firstRowHash, composer, firstRowHash, setHash)
        }
        a8.l_2.b(0, firstRowContent, p2_2(composer), composer, 2058660585)
        val dotTopPadding = 9f
        val dotPaddingModifier = androidx.compose.foundation.layout.d_2.j(modifier, 0.0f, dotTopPadding, 0.0f, 0.0f, 13)
        val dotSize = 5f
        val dotModifier = s.t(androidx.compose.foundation.layout.e_2.g(dotPaddingModifier, dotSize), roundShape)
        val textColor = t_2.d
        p0.e_2.a(androidx.compose.foundation.c_2.c(dotModifier, textColor), composer, 0)
        val callsText = activity.getString(R.string.not_flashing_calls_gpt)
        val textModifier = androidx.compose.foundation.layout.d_2.j(modifier, smallSpacing, 0.0f, 0.0f, 0.0f, 14)
        val mediumStyle = AppTextStyles.interMedium
        g4_2.b(
            callsText, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            x_2.a(0, 16777212, textColor, b.c_2.i(18), 0L, 0L, null, mediumStyle, null, null, null),
            composer, 48, 0, 65532
        )
        composer.E()
        composer.F()
        composer.E()
        composer.E()

        val rowSpacing = 18f
        val secondRowModifier = androidx.compose.foundation.layout.d_2.j(
            modifier, horizontalPadding, rowSpacing, horizontalPadding, 0.0f, 8
        )
        composer.f(693286680)
        val secondRowPolicy = i0_2.a(rowArrangement, centerVertically, composer)
        composer.f(-1323940314)
        val secondRowHash = composer.B()
        val secondRowLocals = composer.x()
        val secondRowContent = j2.p_2.a(secondRowModifier)
        if (composer.u() !is b1.d_2) {
            a9.b_2.w()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.H(nodeConstructor)
        } else {
            composer.z()
        }
        n3_2.a(composer, secondRowPolicy, setMeasurePolicy)
        n3_2.a(composer, secondRowLocals, setLocals)
        if (composer.m() || composer.g() != secondRowHash) {
            r_2.i(secondRowHash, composer, secondRowHash, setHash)
        }
        a8.l_2.b(0, secondRowContent, p2_2(composer), composer, 2058660585)
        p0.e_2.a(
            androidx.compose.foundation.c_2.c(
                s.t(
                    androidx.compose.foundation.layout.e_2.g(
                        androidx.compose.foundation.layout.d_2.j(modifier, 0.0f, dotTopPadding, 0.0f, 0.0f, 13),
                        dotSize
                    ),
                    roundShape
                ),
                textColor
            ),
            composer,
            0
        )
        val smsText = activity.getString(R.string.not_flashing_sms_notifications_gpt)
        g4_2.b(
            smsText, androidx.compose.foundation.layout.d_2.j(modifier, smallSpacing, 0.0f, 0.0f, 0.0f, 14),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            x_2.a(0, 16777212, textColor, b.c_2.i(18), 0L, 0L, null, mediumStyle, null, null, null),
            composer, 48, 0, 65532
        )
        composer.E()
        composer.F()
        composer.E()
        composer.E()

        val thirdRowModifier = androidx.compose.foundation.layout.d_2.j(
            modifier, horizontalPadding, rowSpacing, horizontalPadding, 0.0f, 8
        )
        composer.f(693286680)
        val thirdRowPolicy = i0_2.a(rowArrangement, centerVertically, composer)
        composer.f(-1323940314)
        val thirdRowHash = composer.B()
        val thirdRowLocals = composer.x()
        val thirdRowContent = j2.p_2.a(thirdRowModifier)
        if (composer.u() !is b1.d_2) {
            a9.b_2.w()
            throw NullPointerException()
        }
        composer.r()
        if (composer.m()) {
            composer.H(nodeConstructor)
        } else {
            composer.z()
        }
        n3_2.a(composer, thirdRowPolicy, setMeasurePolicy)
        n3_2.a(composer, thirdRowLocals, setLocals)
        if (composer.m() || composer.g() != thirdRowHash) {
            r_2.i(thirdRowHash, composer, thirdRowHash, setHash)
        }
        a8.l_2.b(0, thirdRowContent, p2_2(composer), composer, 2058660585)
        p0.e_2.a(
            androidx.compose.foundation.c_2.c(
                s.t(
                    androidx.compose.foundation.layout.e_2.g(
                        androidx.compose.foundation.layout.d_2.j(modifier, 0.0f, dotTopPadding, 0.0f, 0.0f, 13),
                        dotSize
                    ),
                    roundShape
                ),
                textColor
            ),
            composer,
            0
        )
        val autoCloseText = activity.getString(R.string.app_closes_automatically_gpt)
        g4_2.b(
            autoCloseText, androidx.compose.foundation.layout.d_2.j(modifier, smallSpacing, 0.0f, 0.0f, 0.0f, 14),
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            x_2.a(0, 16777212, textColor, b.c_2.i(18), 0L, 0L, null, mediumStyle, null, null, null),
            composer, 48, 0, 65532
        )
        composer.E()
        composer.F()
        composer.E()
        composer.E()
        a.a_2.g(androidx.activity.result.d_2.e(modifier, 60.0f), composer)

        // --- D. 底部：查看解决方案按钮 ---
        val solutionsText = activity.getString(R.string.view_solutions_gpt)
        val buttonModifier = androidx.compose.foundation.layout.e_2.e(
            androidx.compose.foundation.layout.d_2.h(modifier, horizontalPadding, 0.0f, 2)
        )
        val buttonColor = AppColors.buttonColor
        val cornerRadius = 12f
        val solutionsModifier = androidx.compose.foundation.layout.d_2.h(
            androidx.compose.foundation.e_2.c(
                s.t(
                    androidx.compose.foundation.c_2.b(buttonModifier, buttonColor, v0.g_2.a(cornerRadius)),
                    v0.g_2.a(cornerRadius)
                ),
                false,
                GoToGuideAction(activity),
                7
            ),
            0.0f,
            15f,
            1
        )
        val boldStyle = AppTextStyles.interBold
        g4_2.b(
            solutionsText, solutionsModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            x_2.a(3, 16744444, t_2.b, b.c_2.i(16), 0L, 0L, null, boldStyle, null, null, null),
            composer, 0, 0, 65532
        )
        a.a_2.g(androidx.activity.result.d_2.e(modifier, 26.0f), composer)

        // --- E. 删除应用文字 ---
        val deleteText = activity.getString(R.string.delete_string)
        val alignElement = HorizontalAlignElement(centerHorizontally)
        composer.f(-492369756)
        var interactionSource = composer.g()
        if (interactionSource == emptySlot) {
            interactionSource = o0.m()
            composer.A(interactionSource)
        }
        composer.E()
        val deleteModifier = androidx.compose.foundation.e_2.b(
            alignElement,
            interactionSource as o0.l_2,
            null,
            false,
            null,
            UninstallClickAction(activity),
            28
        )
        val regularStyle = AppTextStyles.interRegular
        g4_2.b(
            deleteText, deleteModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            x_2.a(0, 16777212, t_2.b(textColor, 0.5f), b.c_2.i(16), 0L, 0L, null, regularStyle, null, null, null),
            composer, 0, 0, 65532
        )
        // 对应 height = 100.dp
        a.a_2.g(androidx.activity.result.d_2.e(modifier, 100.0f), composer)
        composer.E()
        composer.F()
        composer.E()
        composer.E()
        composer.E()
        composer.F()
        composer.E()
        composer.E()

        // 底部广告区域
        (activity.guideViewModel.value as BackupInterstitial).Content(
            androidx.compose.foundation.layout.e_2.k(
                androidx.compose.foundation.layout.e_2.f(
                    androidx.compose.foundation.layout.e_2.e(modifier.statusBarsPadding()),
                    if (InitConfig.isVersionChanged()) 64.0f else 143.0f
                ),
                o1.a_2.a_3.l,
                2
            ),
            v0.g_2.b(cornerRadius, cornerRadius, 0.0f, 0.0f, 12),
            false,
            composer,
            384,
            0
        )
        composer.E()
        composer.F()
        composer.E()
        composer.E()
        return Unit
    }
}
