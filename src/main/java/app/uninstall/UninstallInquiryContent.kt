package app.uninstall

import a8.s
import app.theme.BrandColors
import app.theme.InterFonts
import androidx.compose.foundation.layout.HorizontalAlignElement
import b1.g1_2
import b1.j_2
import b1.n3_2
import b1.p2_2
import app.identity.AppContextHolder
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallInquiryActivity
import hd.r_2
import kotlin.jvm.internal.Lambda
import p0.i0_2
import p0.k0_2
import r2.x_2
import app.ads.TertiaryInterstitial
import bootstrap.InitConfig
import app.settings.ScreenSize
import w1.c0_2
import w1.t_2
import app.ui.switches.SystemBarPadding
import z0.g2_2
import z0.g4_2

class UninstallInquiryContent(val activity: UninstallInquiryActivity) :
    Lambda<Unit>(2), (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // Any other value of the masked flag, or composer.s() returning false, rebuilds the whole
        // screen; only the two together bypass it and call composer.v().
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.v()
        } else {
            // A new InquiryCloser is made on every pass. The stored back and arrow callbacks keep
            // their old one unless the composer reports it as changed.
            val closer = InquiryCloser(activity)
            composer.f(1157296644)
            val closerChanged = composer.G(closer)
            var onBack = composer.g()
            val empty = j_2.a_2.a
            // The identity check against `empty` catches a slot that has never been filled. The
            // back callback is then built once and reused, and rebuilt only when closerChanged is
            // true.
            if (closerChanged || onBack === empty) {
                onBack = OnBackPressed(closer)
                composer.A(onBack)
            }
            composer.E()
            // onBack is passed here as the function argument, with false as the first argument.
            j.f_2.a(false, onBack as () -> Unit, composer, 0, 1)
            // Index of the chosen reason, -1 while none is chosen
            composer.f(-492369756)
            var reasonState = composer.g()
            // The reason index is created once with -1 and then read back from the slot, so a
            // choice made by a tap survives every later pass. -1 leaves all three checkboxes
            // unchecked, and 0, 1 and 2 select the first, second and third row.
            if (reasonState === empty) {
                reasonState = s.L(-1)
                composer.A(reasonState)
            }
            composer.E()
            // One state object is shared by the three row handlers and by OnUninstallClick, so the
            // uninstall action sees the index chosen at tap time, or -1 if the user picked
            // nothing.
            val selectedReason = reasonState as g1_2
            val modifier = androidx.compose.ui.e_2.a_2.b
            val fillMaxSize = androidx.compose.foundation.layout.e_2.c
            // The root column fills the screen and carries BrandColors.secondaryColor behind
            // everything drawn later.
            val rootModifier = androidx.compose.foundation.c_2.c(fillMaxSize, BrandColors.secondaryColor)

            // Root column
            composer.f(-483455358)
            val rootPolicy = p0.k_2.a(composer)
            composer.f(-1323940314)
            val rootHash = composer.B()
            val rootLocals = composer.x()
            val constructor = l2.e_2.a_2.b_4
            val rootContent = j2.p_2.a(rootModifier)
            // The same check precedes every layout block below: a9.b_2.w() is called whenever
            // composer.u() is not a b1.d_2.
            if (composer.u() !is b1.d_2) {
                a9.b_2.w()
            }
            composer.r()
            if (composer.m()) {
                composer.H(constructor)
            } else {
                composer.z()
            }
            val setMeasurePolicy = l2.e_2.a_2.f_4
            n3_2.a(composer, rootPolicy, setMeasurePolicy)
            val setLocals = l2.e_2.a_2.e_4
            n3_2.a(composer, rootLocals, setLocals)
            val setHash = l2.e_2.a_2.i
            // The hash is written again only on the first pass or when the stored value differs
            // from rootHash. Equal values skip the write.
            if (composer.m() || composer.g() != rootHash) {
                r_2.i(rootHash, composer, rootHash, setHash)
            }
            rootContent.e(p2_2(composer), composer, 0)
            composer.f(2058660585)

            // Box holding the background image and the content
            val boxModifier = androidx.activity.result.d_2.e(androidx.compose.foundation.layout.e_2.e(modifier), 1.0f)
            composer.f(733328855)
            val boxPolicy = p0.e_2.c(o1.a_2.a_3.a, false, composer)
            composer.f(-1323940314)
            val boxHash = composer.B()
            val boxLocals = composer.x()
            val boxContent = j2.p_2.a(boxModifier)
            if (composer.u() !is b1.d_2) {
                a9.b_2.w()
            }
            composer.r()
            if (composer.m()) {
                composer.H(constructor)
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
            // The background image is placed before the content column, so the column is drawn
            // over it.
            q6.n_2.a(
                R.drawable.img_bg_uninstall,
                androidx.compose.foundation.layout.e_2.e(modifier),
                j2.f_2.a_2.d,
                composer,
                1573296,
                952
            )

            // Content column
            val contentModifier = SystemBarPadding.navigationBarPadding(SystemBarPadding.statusBarPadding(fillMaxSize))
            composer.f(-483455358)
            val contentPolicy = p0.k_2.a(composer)
            composer.f(-1323940314)
            val contentHash = composer.B()
            val contentLocals = composer.x()
            val contentContent = j2.p_2.a(contentModifier)
            if (composer.u() !is b1.d_2) {
                a9.b_2.w()
            }
            composer.r()
            if (composer.m()) {
                composer.H(constructor)
            } else {
                composer.z()
            }
            n3_2.a(composer, contentPolicy, setMeasurePolicy)
            n3_2.a(composer, contentLocals, setLocals)
            if (composer.m() || composer.g() != contentHash) {
                r_2.i(contentHash, composer, contentHash, setHash)
            }
            a8.l_2.b(0, contentContent, p2_2(composer), composer, 2058660585)
            a.a_2.g(androidx.activity.result.d_2.e(modifier, 10.0f), composer)
            val backIcon = o2.b_2.a(R.drawable.icon_arrow_left, composer)
            val backSize = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.e_2.j(modifier, 64f),
                44f
            )
            val backButtonColor = t_2.g
            val roundShape = v0.g_2.a
            val backBackground = s.t(androidx.compose.foundation.c_2.b(backSize, backButtonColor, roundShape), roundShape)
            composer.f(1157296644)
            val closerChangedForArrow = composer.G(closer)
            var onArrowClick = composer.g()
            // This follows the same rule as the back callback above, so the arrow and the system
            // back both go through InquiryCloser.
            if (closerChangedForArrow || onArrowClick === empty) {
                onArrowClick = OnBackArrowClick(closer)
                composer.A(onArrowClick)
            }
            composer.E()
            val backButton = androidx.compose.foundation.e_2.c(backBackground, false, onArrowClick as () -> Unit, 7)
            // largeSpacing sets the back button's horizontal padding, the card's side margin and
            // the gap between the two buttons. smallSpacing sets the back button's vertical
            // padding and the end padding of each reason text.
            val largeSpacing = 20f
            val smallSpacing = 10f
            g2_2.a(
                backIcon,
                "",
                androidx.compose.foundation.layout.d_2.g(backButton, largeSpacing, smallSpacing),
                0L,
                composer,
                56,
                8
            )
            a.a_2.g(androidx.activity.result.d_2.e(modifier, 20.0f), composer)
            val inquiryImage = R.drawable.img_uninstall_inquiry
            val imageSize = androidx.compose.foundation.layout.e_2.h(modifier, 150f, 110f)
            val centerHorizontally = o1.a_2.a_3.n
            q6.n_2.a(
                inquiryImage,
                imageSize.e(HorizontalAlignElement(centerHorizontally)),
                null,
                composer,
                48,
                1016
            )
            a.a_2.g(androidx.activity.result.d_2.e(modifier, 36.0f), composer)
            val reasonTitle = activity.getString(R.string.uninstall_reason_gpt)
            val titleModifier = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.e_2.e(modifier),
                30f,
                0.0f,
                2
            )
            val boldStyle = InterFonts.interBold
            val textColor = t_2.d
            // Smaller title on narrow screens
            val titleStyle = x_2.a(
                3,
                16744444,
                textColor,
                if (ScreenSize.smallerSide < AppContextHolder.getContext().resources
                        .getDimensionPixelOffset(R.dimen.dp_600)
                ) {
                    b.c_2.i(16)
                } else {
                    b.c_2.i(20)
                },
                0L,
                0L,
                null,
                boldStyle,
                null,
                null,
                null
            )
            g4_2.b(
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
            a.a_2.g(androidx.activity.result.d_2.e(modifier, 20.0f), composer)

            // Card with the reasons
            val cardWidth = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.e_2.e(modifier),
                largeSpacing,
                0.0f,
                2
            )
            val cardColor = BrandColors.surfaceDim
            val cornerRadius = 12f
            val cardModifier = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.c_2.b(cardWidth, cardColor, v0.g_2.a(cornerRadius)),
                    16f,
                    0.0f,
                    2
                ),
                0.0f,
                25f,
                1
            )
            composer.f(-483455358)
            val cardPolicy = p0.k_2.a(composer)
            composer.f(-1323940314)
            val cardHash = composer.B()
            val cardLocals = composer.x()
            val cardContent = j2.p_2.a(cardModifier)
            if (composer.u() !is b1.d_2) {
                a9.b_2.w()
            }
            composer.r()
            if (composer.m()) {
                composer.H(constructor)
            } else {
                composer.z()
            }
            n3_2.a(composer, cardPolicy, setMeasurePolicy)
            n3_2.a(composer, cardLocals, setLocals)
            if (composer.m() || composer.g() != cardHash) {
                r_2.i(cardHash, composer, cardHash, setHash)
            }
            cardContent.e(p2_2(composer), composer, 0)
            composer.f(2058660585)

            // First reason
            composer.f(-492369756)
            // Each row stores its own o0.m() result once. Its clickable then gets the same
            // instance on every pass instead of a fresh one.
            var firstSource = composer.g()
            if (firstSource === empty) {
                firstSource = o0.m()
                composer.A(firstSource)
            }
            composer.E()
            val firstInteraction = firstSource as o0.l_2
            composer.f(1157296644)
            val firstStateChanged = composer.G(selectedReason)
            var onFirstClick = composer.g()
            // The click handler is kept across passes and rebuilt only when selectedReason is
            // reported as changed or the slot is still empty.
            if (firstStateChanged || onFirstClick === empty) {
                onFirstClick = SelectFirstReason(selectedReason)
                composer.A(onFirstClick)
            }
            composer.E()
            val firstRowModifier = androidx.compose.foundation.e_2.b(
                modifier,
                firstInteraction,
                null,
                false,
                null,
                onFirstClick as () -> Unit,
                28
            )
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
            }
            composer.r()
            if (composer.m()) {
                composer.H(constructor)
            } else {
                composer.z()
            }
            n3_2.a(composer, firstRowPolicy, setMeasurePolicy)
            n3_2.a(composer, firstRowLocals, setLocals)
            if (composer.m() || composer.g() != firstRowHash) {
                r_2.i(firstRowHash, composer, firstRowHash, setHash)
            }
            a8.l_2.b(0, firstRowContent, p2_2(composer), composer, 2058660585)
            val rowScope = k0_2.a
            val firstReason = activity.getString(R.string.feedback_reason_1_gpt)
            val firstTextModifier = androidx.compose.foundation.layout.d_2.j(
                rowScope.a(modifier, true),
                0.0f,
                0.0f,
                smallSpacing,
                0.0f,
                11
            )
            val regularStyle = InterFonts.interRegular
            g4_2.b(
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
                x_2.a(0, 16777212, textColor, b.c_2.i(16), 0L, 0L, null, regularStyle, null, null, null),
                composer,
                0,
                0,
                65532
            )
            // The first row is checked only for index 0. Any other value, including -1, shows the
            // unchecked icon.
            val firstSelected = (selectedReason.value as Number).toInt()
            val checkedIcon = R.drawable.icon_checkbox_selected
            val firstIcon = if (firstSelected == 0)
                R.drawable.icon_checkbox_selected
            else
                R.drawable.icon_checkbox_unselected
            val checkboxSize = 22f
            q6.n_2.a(
                firstIcon,
                androidx.compose.foundation.layout.e_2.g(modifier, checkboxSize),
                null,
                composer,
                432,
                1016
            )
            // This E, F, E, E sequence ends every layout block in this file and mirrors the f, f,
            // r, f sequence that starts it. When adding or removing a block, keep both sides in
            // step, or every block after it is misaligned.
            composer.E()
            composer.F()
            composer.E()
            composer.E()

            // Second reason
            val rowTopPadding = 23f
            val secondRowPadding = androidx.compose.foundation.layout.d_2.j(modifier, 0.0f, rowTopPadding, 0.0f, 0.0f, 13)
            composer.f(-492369756)
            var secondSource = composer.g()
            if (secondSource === empty) {
                secondSource = o0.m()
                composer.A(secondSource)
            }
            composer.E()
            val secondInteraction = secondSource as o0.l_2
            composer.f(1157296644)
            val secondStateChanged = composer.G(selectedReason)
            var onSecondClick = composer.g()
            if (secondStateChanged || onSecondClick === empty) {
                onSecondClick = SelectSecondReason(selectedReason)
                composer.A(onSecondClick)
            }
            composer.E()
            val secondRowModifier = androidx.compose.foundation.e_2.b(
                secondRowPadding,
                secondInteraction,
                null,
                false,
                null,
                onSecondClick as () -> Unit,
                28
            )
            composer.f(693286680)
            val secondRowPolicy = i0_2.a(rowArrangement, centerVertically, composer)
            composer.f(-1323940314)
            val secondRowHash = composer.B()
            val secondRowLocals = composer.x()
            val secondRowContent = j2.p_2.a(secondRowModifier)
            if (composer.u() !is b1.d_2) {
                a9.b_2.w()
            }
            composer.r()
            if (composer.m()) {
                composer.H(constructor)
            } else {
                composer.z()
            }
            n3_2.a(composer, secondRowPolicy, setMeasurePolicy)
            n3_2.a(composer, secondRowLocals, setLocals)
            if (composer.m() || composer.g() != secondRowHash) {
                r_2.i(secondRowHash, composer, secondRowHash, setHash)
            }
            a8.l_2.b(0, secondRowContent, p2_2(composer), composer, 2058660585)
            val secondReason = activity.getString(R.string.too_many_ads)
            g4_2.b(
                secondReason,
                androidx.compose.foundation.layout.d_2.j(rowScope.a(modifier, true), 0.0f, 0.0f, smallSpacing, 0.0f, 11),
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
                x_2.a(0, 16777212, textColor, b.c_2.i(16), 0L, 0L, null, regularStyle, null, null, null),
                composer,
                0,
                0,
                65532
            )
            // The second row is checked only for index 1.
            q6.n_2.a(
                if ((selectedReason.value as Number).toInt() == 1)
                    R.drawable.icon_checkbox_selected
                else
                    R.drawable.icon_checkbox_unselected,
                androidx.compose.foundation.layout.e_2.g(modifier, checkboxSize),
                null,
                composer,
                432,
                1016
            )
            composer.E()
            composer.F()
            composer.E()
            composer.E()

            // Third reason
            val thirdRowPadding = androidx.compose.foundation.layout.d_2.j(modifier, 0.0f, rowTopPadding, 0.0f, 0.0f, 13)
            composer.f(-492369756)
            var thirdSource = composer.g()
            if (thirdSource === empty) {
                thirdSource = o0.m()
                composer.A(thirdSource)
            }
            composer.E()
            val thirdInteraction = thirdSource as o0.l_2
            composer.f(1157296644)
            val thirdStateChanged = composer.G(selectedReason)
            var onThirdClick = composer.g()
            if (thirdStateChanged || onThirdClick === empty) {
                onThirdClick = SelectThirdReason(selectedReason)
                composer.A(onThirdClick)
            }
            composer.E()
            val thirdRowModifier = androidx.compose.foundation.e_2.b(
                thirdRowPadding,
                thirdInteraction,
                null,
                false,
                null,
                onThirdClick as () -> Unit,
                28
            )
            composer.f(693286680)
            val thirdRowPolicy = i0_2.a(rowArrangement, centerVertically, composer)
            composer.f(-1323940314)
            val thirdRowHash = composer.B()
            val thirdRowLocals = composer.x()
            val thirdRowContent = j2.p_2.a(thirdRowModifier)
            if (composer.u() !is b1.d_2) {
                a9.b_2.w()
            }
            composer.r()
            if (composer.m()) {
                composer.H(constructor)
            } else {
                composer.z()
            }
            n3_2.a(composer, thirdRowPolicy, setMeasurePolicy)
            n3_2.a(composer, thirdRowLocals, setLocals)
            if (composer.m() || composer.g() != thirdRowHash) {
                r_2.i(thirdRowHash, composer, thirdRowHash, setHash)
            }
            a8.l_2.b(0, thirdRowContent, p2_2(composer), composer, 2058660585)
            val thirdReason = activity.getString(R.string.auth_dont_know_how)
            g4_2.b(
                thirdReason,
                androidx.compose.foundation.layout.d_2.j(rowScope.a(modifier, true), 0.0f, 0.0f, smallSpacing, 0.0f, 11),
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
                x_2.a(0, 16777212, textColor, b.c_2.i(16), 0L, 0L, null, regularStyle, null, null, null),
                composer,
                0,
                0,
                65532
            )
            // The third row is checked only for index 2. checkedIcon is the same drawable the
            // first two rows name directly.
            q6.n_2.a(
                if ((selectedReason.value as Number).toInt() != 2)
                    R.drawable.icon_checkbox_unselected
                else
                    checkedIcon,
                androidx.compose.foundation.layout.e_2.g(modifier, checkboxSize),
                null,
                composer,
                432,
                1016
            )
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            // The first four calls end the third row. The next four end the card column, which was
            // opened before the first row.
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            a.a_2.g(androidx.activity.result.d_2.e(modifier, 60.0f), composer)

            // Cancel and uninstall buttons
            val buttonRowModifier = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.e_2.e(modifier),
                33f,
                0.0f,
                2
            )
            composer.f(693286680)
            val buttonRowPolicy = i0_2.a(rowArrangement, centerVertically, composer)
            composer.f(-1323940314)
            val buttonRowHash = composer.B()
            val buttonRowLocals = composer.x()
            val buttonRowContent = j2.p_2.a(buttonRowModifier)
            if (composer.u() !is b1.d_2) {
                a9.b_2.w()
            }
            composer.r()
            if (composer.m()) {
                composer.H(constructor)
            } else {
                composer.z()
            }
            n3_2.a(composer, buttonRowPolicy, setMeasurePolicy)
            n3_2.a(composer, buttonRowLocals, setLocals)
            if (composer.m() || composer.g() != buttonRowHash) {
                r_2.i(buttonRowHash, composer, buttonRowHash, setHash)
            }
            a8.l_2.b(0, buttonRowContent, p2_2(composer), composer, 2058660585)
            val cancelText = activity.getString(R.string.action_cancel)
            // The cancel button's background and clip both use a cornerRadius of 12, so its
            // corners match the card.
            val cancelButton = androidx.compose.foundation.e_2.c(
                s.t(
                    androidx.compose.foundation.c_2.b(
                        rowScope.a(modifier, true),
                        c0_2.c(4283256141L),
                        v0.g_2.a(cornerRadius)
                    ),
                    v0.g_2.a(cornerRadius)
                ),
                false,
                OnCancelClick(activity),
                7
            )
            val buttonVerticalPadding = 15f
            g4_2.b(
                cancelText,
                androidx.compose.foundation.layout.d_2.h(cancelButton, 0.0f, buttonVerticalPadding, 1),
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
                x_2.a(3, 16744444, textColor, b.c_2.i(16), 0L, 0L, null, boldStyle, null, null, null),
                composer,
                0,
                0,
                65532
            )
            // An empty text sized by largeSpacing sits between the cancel and delete buttons, so
            // changing largeSpacing widens that gap as well.
            g4_2.b(
                "",
                androidx.compose.foundation.layout.e_2.j(modifier, largeSpacing),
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
            // OnUninstallClick gets the state object rather than its current value, so it reads
            // the selection when tapped. Like OnCancelClick, it is built anew on every pass
            // instead of being kept in a slot.
            val deleteText = activity.getString(R.string.delete_string)
            g4_2.b(
                deleteText,
                androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.e_2.c(
                        s.t(
                            androidx.compose.foundation.c_2.b(
                                rowScope.a(modifier, true),
                                BrandColors.primaryColor,
                                v0.g_2.a(cornerRadius)
                            ),
                            v0.g_2.a(cornerRadius)
                        ),
                        false,
                        OnUninstallClick(activity, selectedReason),
                        7
                    ),
                    0.0f,
                    buttonVerticalPadding,
                    1
                ),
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
                x_2.a(3, 16744444, t_2.b, b.c_2.i(16), 0L, 0L, null, boldStyle, null, null, null),
                composer,
                0,
                0,
                65532
            )
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            a.a_2.g(androidx.activity.result.d_2.e(modifier, 90.0f), composer)
            // Three closing sequences in a row end the button row, the content column and then the
            // box. After this, only the root column is still open.
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            // The ad content sits in the root column below the box, not over the background image.
            // Its height is 64 when InitConfig.isVersionChanged() is true, otherwise 143. Its top
            // corners use cornerRadius and its bottom corners are square.
            composer.E()
            (activity.inquiryViewModel.value as TertiaryInterstitial)
                .Content(
                    androidx.compose.foundation.layout.e_2.k(
                        androidx.compose.foundation.layout.e_2.f(
                            androidx.compose.foundation.layout.e_2.e(SystemBarPadding.navigationBarPadding(modifier)),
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
        }
    }
}
