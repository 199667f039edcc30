package belritec.flashlight.flashalertapp.flashlightapp.ui

import android.app.Activity
import androidx.compose.foundation.layout.HorizontalAlignElement
import b1.g1_2
import b1.j_2
import b1.n3_2
import b1.p2_2
import f3.n_2
import app.ui.switches.LocaleStrings
import app.permission.PermissionManager
import q0.b_2
import app.theme.BrandColors
import app.theme.InterFonts
import v1.c_2
import z0.g4_2

/**
 * List item with a tip row and a card that asks for:
 * - running in background (when a permission config exists and it was not dismissed)
 * - auto-start (when auto-start info is available)
 *
 * @param autoStartState Flag set to true when the tip row is clicked
 * @param titleColorState State passed to the inline icon content
 * @param density Passed to the inline icon content
 * @param maxLines Passed to the inline icon content
 * @param lineSpacing Passed to the inline icon content
 * @param runInBackgroundDismissed Hides the background section when true
 * @param activity Host activity
 */
class PowerSettingsTipItem(
    val autoStartState: g1_2<Boolean>,
    val titleColorState: g1_2<c_2>,
    val density: n_2,
    val maxLines: Int,
    val lineSpacing: Float,
    val runInBackgroundDismissed: g1_2<Boolean>,
    val activity: Activity
) : Function3<b_2, j_2, Int, Unit> {

    /**
     * Builds the tip row, then a card whose two sections are each optional; when both conditions
     * fail the card is still drawn, padded but empty.
     */
    override fun invoke(
        scope: b_2,
        displayCompose: j_2,
        changed: Int
    ) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0x51) == 16 && displayCompose.s()) {
            // Nothing below runs in this branch, so no handler, string or PermissionManager read
            // happens on a skipped pass.
            displayCompose.v()
        } else {
            val companion = androidx.compose.ui.e_2.a_2.b
            // topPadding 6 is also the top offset of both section subtitles, so changing it moves
            // all three together.
            val topPadding = 6f

            val paddedModifier = androidx.compose.foundation.layout.d_2.h(companion, 0f, topPadding, 1)
            val outlineColor = w1.t_2.g
            // smallCorner 4 is both the corner radius of the tip row shape and the padding value
            // passed to d_2.h for the row.
            val smallCorner = 4f

            // The same 4f rounded shape goes to the background call and to the outer a8.s.t call;
            // change both together.
            val clipModifier = a8.s.t(
                androidx.compose.foundation.c_2.b(
                    paddedModifier,
                    outlineColor,
                    v0.g_2.a(smallCorner)
                ),
                v0.g_2.a(smallCorner)
            )

            // Remembered click handler for the tip row.
            displayCompose.f(1157296644)

            // A new SetFlagTrue is built only when G reports true for autoStartState or the slot
            // still holds j_2.a_2.a; otherwise the cached one is reused.
            val checkConditions = autoStartState
            val stateChanged = displayCompose.G(checkConditions)
            var clickAction = displayCompose.g()

            if (stateChanged || clickAction === j_2.a_2.a) {
                clickAction = SetFlagTrue(checkConditions)
                displayCompose.A(clickAction)
            }

            displayCompose.E()

            // g() returns an untyped value, so the cached handler needs this unchecked cast before
            // it is passed on.
            @Suppress("UNCHECKED_CAST")
            val rowModifier = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.e_2.c(
                    clipModifier,
                    false,
                    clickAction as Function0<Unit>,
                    7
                ),
                0f,
                smallCorner,
                1
            )

            // Row layout.
            displayCompose.f(693286680)

            val rowPolicy = p0.i0_2.a(
                p0.c_2.a,
                o1.a_2.a_3.j,
                displayCompose
            )

            displayCompose.f(-1323940314)

            val compositeKeyHash = displayCompose.B()
            val localMap = displayCompose.x()
            val nodeFactory = l2.e_2.a_2.b_4
            val rowModifierChain = j2.p_2.a(rowModifier)

            // Layout goes on only when u() is a b1.d_2; any other value ends in
            // NullPointerException after a9.b_2.w().
            if (displayCompose.u() !is b1.d_2) {
                a9.b_2.w()
                throw NullPointerException()
            }

            displayCompose.r()

            // m() picks between H(nodeFactory) and z(); the column repeats this with the same
            // nodeFactory.
            if (displayCompose.m()) {
                displayCompose.H(nodeFactory)
            } else {
                displayCompose.z()
            }

            val setMeasurePolicy = l2.e_2.a_2.f_4
            n3_2.a(displayCompose, rowPolicy, setMeasurePolicy)

            val setLocalMap = l2.e_2.a_2.e_4
            n3_2.a(displayCompose, localMap, setLocalMap)

            val setCompositeKeyHash = l2.e_2.a_2.i

            // hd.r_2.i is skipped when m() is false and g() already equals compositeKeyHash.
            if (displayCompose.m() || displayCompose.g() != compositeKeyHash) {
                hd.r_2.i(
                    compositeKeyHash,
                    displayCompose,
                    compositeKeyHash,
                    setCompositeKeyHash
                )
            }

            rowModifierChain.e(p2_2(displayCompose), displayCompose, 0)

            displayCompose.f(2058660585)
            displayCompose.f(1503900600)

            // Title text with inline icon placeholder.
            val annotatedBuilder = r2.b_2.a_2()

            // The two trailing spaces keep the title apart from the 18 by 18 inline icon given
            // under "inlineContent" below.
            val titleText = LocaleStrings.stringResource(2131820660, displayCompose)
            annotatedBuilder.a_5.append(titleText).append("  ")

            w0.g_2.a(annotatedBuilder)

            val localToAnnotatedString = annotatedBuilder.b()

            displayCompose.E()

            val accentStyle = InterFonts.accentStyle
            val darkColor = w1.t_2.d

            // Title text uses darkColor at 0.5 alpha and size 15; subtitles use 0.6 and 14,
            // section titles full darkColor and 16.
            val titleStyle = r2.x_2.a(
                0,
                16777212,
                w1.t_2.b(darkColor, 0.5f),
                b.c_2.i(15),
                0L,
                0L,
                null,
                accentStyle,
                null,
                null,
                null
            )

            // The inline icon slot is square, 18 by 18; QuestionIconContent gets titleColorState,
            // density, maxLines and lineSpacing unchanged.
            g4_2.c(
                localToAnnotatedString,
                null,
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
                f0.a_2.n(
                    Pair(
                        "inlineContent",
                        w0.f_2(
                            r2.n_2(
                                b.c_2.i(18),
                                b.c_2.i(18)
                            ),
                            j1.b_2.b(
                                displayCompose,
                                1674770690,
                                QuestionIconContent(
                                    titleColorState,
                                    density,
                                    maxLines,
                                    lineSpacing
                                )
                            )
                        )
                    )
                ),
                null,
                titleStyle,
                displayCompose,
                0,
                0,
                98302
            )

            // These three E calls and the one after building the text match, in count, the four f
            // calls since the row began; F sits between them.
            displayCompose.E()
            displayCompose.F()
            displayCompose.E()
            displayCompose.E()

            // Card column.
            val fillMaxWidthForColumn = androidx.compose.foundation.layout.e_2.e(companion)
            val surfaceColor = BrandColors.surfaceDim
            val largeCorner = 12f

            val colorsCardShape = a8.s.t(
                androidx.compose.foundation.c_2.b(
                    fillMaxWidthForColumn,
                    surfaceColor,
                    v0.g_2.a(largeCorner)
                ),
                v0.g_2.a(largeCorner)
            )

            // sectionSpacing 30 is the card's top offset and also the spacer after the auto-start
            // section, so changing it moves both.
            val sectionSpacing = 30f

            // The outer d_2.h adds 18 as its first padding value; the inner d_2.j carries only the
            // 30 as its second value.
            val columnModifier = androidx.compose.foundation.layout.d_2.h(
                androidx.compose.foundation.layout.d_2.j(
                    colorsCardShape,
                    0f,
                    sectionSpacing,
                    0f,
                    0f,
                    13
                ),
                18f,
                0f,
                2
            )

            // The column repeats the row's node steps, reusing nodeFactory and the same three
            // setters.
            displayCompose.f(-483455358)

            val columnPolicy = p0.k_2.a(displayCompose)

            displayCompose.f(-1323940314)

            val columnKeyHash = displayCompose.B()
            val columnLocalMap = displayCompose.x()
            val columnModifierChain = j2.p_2.a(columnModifier)

            if (displayCompose.u() !is b1.d_2) {
                a9.b_2.w()
                throw NullPointerException()
            }

            displayCompose.r()

            if (displayCompose.m()) {
                displayCompose.H(nodeFactory)
            } else {
                displayCompose.z()
            }

            n3_2.a(displayCompose, columnPolicy, setMeasurePolicy)
            n3_2.a(displayCompose, columnLocalMap, setLocalMap)

            if (displayCompose.m() || displayCompose.g() != columnKeyHash) {
                hd.r_2.i(columnKeyHash, displayCompose, columnKeyHash, setCompositeKeyHash)
            }

            columnModifierChain.e(p2_2(displayCompose), displayCompose, 0)

            displayCompose.f(2058660585)
            displayCompose.f(1503902663)

            // hasPermissionConfig is read on each non-skipped pass and combined with
            // runInBackgroundDismissed below.
            val hasPermissionConfig = PermissionManager.getInstance().hasPermissionConfig()
            val centerAlignment = o1.a_2.a_3.e
            val horizontalAlignment = o1.a_2.a_3.n

            // The background section needs a permission config and no dismissal; failing either
            // hides its title, text and button together.
            if (hasPermissionConfig && !runInBackgroundDismissed.value) {
                // R.string.run_in_background
                val sectionTitle = activity.getString(2131820873)

                g4_2.b(
                    sectionTitle,
                    null,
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
                        darkColor,
                        b.c_2.i(16),
                        0L,
                        0L,
                        null,
                        InterFonts.headingStyle,
                        null,
                        null,
                        null
                    ),
                    displayCompose,
                    0,
                    0,
                    65534
                )

                // The format resource gets exactly one argument, the tab name; a second
                // placeholder in it would throw MissingFormatArgumentException.
                val localStringForFormat = arrayOfNulls<Any>(1)
                // R.string.flash_alert_tab
                localStringForFormat[0] = activity.getString(2131820684)

                val localStringMultipleFormattedString = activity.getString(
                    2131820854,
                    *localStringForFormat
                )

                g4_2.b(
                    localStringMultipleFormattedString,
                    androidx.compose.foundation.layout.d_2.j(
                        companion,
                        0f,
                        topPadding,
                        0f,
                        0f,
                        13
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
                    r2.x_2.a(
                        0,
                        16777212,
                        w1.t_2.b(darkColor, 0.6f),
                        b.c_2.i(14),
                        0L,
                        0L,
                        null,
                        InterFonts.bodyStyle,
                        null,
                        null,
                        null
                    ),
                    displayCompose,
                    48,
                    0,
                    65532
                )

                // 16 sits above and below the button here; the auto-start section writes 16 inline
                // above its button and uses 30 below.
                val spacerHeight = 16f

                a.a_2.g(
                    androidx.compose.foundation.layout.e_2.f(companion, spacerHeight),
                    displayCompose
                )

                // R.string.go_to_setting unless protection must be done manually.
                val buttonText = activity.getString(
                    if (PermissionManager.getInstance().needProtectPermission()) 2131820599 else 2131820698
                )

                // Only this button's label depends on needProtectPermission. It is 195 by 45,
                // corner 12, primaryColor; BackRunGuideClickAction is created on every
                // composition, not cached like the tip row handler.
                g4_2.b(
                    buttonText,
                    androidx.compose.foundation.layout.e_2.l(
                        androidx.compose.foundation.e_2.c(
                            a8.s.t(
                                androidx.compose.foundation.c_2.b(
                                    androidx.compose.foundation.layout.e_2.h(
                                        companion,
                                        195f,
                                        45f
                                    )
                                        .e(
                                            HorizontalAlignElement(
                                                horizontalAlignment
                                            )
                                        ),
                                    BrandColors.primaryColor,
                                    v0.g_2.a(largeCorner)
                                ),
                                v0.g_2.a(largeCorner)
                            ),
                            false,
                            BackRunGuideClickAction(
                                activity
                            ),
                            7
                        ),
                        centerAlignment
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
                    r2.x_2.a(
                        3,
                        16744444,
                        w1.t_2.b,
                        b.c_2.i(15),
                        0L,
                        0L,
                        null,
                        accentStyle,
                        null,
                        null,
                        null
                    ),
                    displayCompose,
                    0,
                    0,
                    65532
                )

                a.a_2.g(
                    androidx.compose.foundation.layout.e_2.f(companion, spacerHeight),
                    displayCompose
                )
            }

            displayCompose.E()
            // This f runs whether or not the background section was drawn, so the count is the
            // same in both cases.
            displayCompose.f(-852289318)

            // The section needs both autoInfo and its target; the same autoInfo later goes to
            // startPermissionGuide from AutoStartClickAction.
            val autoInfo = PermissionManager.getInstance().autoInfo

            if (autoInfo != null && autoInfo.target != null) {
                // R.string.auto_start
                val sectionTitle = activity.getString(2131820589)

                g4_2.b(
                    sectionTitle,
                    null,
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
                        darkColor,
                        b.c_2.i(16),
                        0L,
                        0L,
                        null,
                        InterFonts.headingStyle,
                        null,
                        null,
                        null
                    ),
                    displayCompose,
                    0,
                    0,
                    65534
                )

                // Same single-argument rule as the background text: the resource may hold one
                // placeholder only.
                val localStringForFormat = arrayOfNulls<Any>(1)
                // R.string.flash_alert_tab
                localStringForFormat[0] = activity.getString(2131820684)
                val localStringMultipleFormattedString = activity.getString(
                    2131820665,
                    *localStringForFormat
                )

                g4_2.b(
                    localStringMultipleFormattedString,
                    androidx.compose.foundation.layout.d_2.j(
                        companion,
                        0f,
                        topPadding,
                        0f,
                        0f,
                        13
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
                    r2.x_2.a(
                        0,
                        16777212,
                        w1.t_2.b(darkColor, 0.6f),
                        b.c_2.i(14),
                        0L,
                        0L,
                        null,
                        InterFonts.bodyStyle,
                        null,
                        null,
                        null
                    ),
                    displayCompose,
                    48,
                    0,
                    65532
                )

                a.a_2.g(
                    androidx.compose.foundation.layout.e_2.f(companion, 16f),
                    displayCompose
                )

                // R.string.go_to_setting
                val buttonText = activity.getString(2131820698)

                // AutoStartClickAction is created fresh each composition and builds new callbacks
                // on every click.
                g4_2.b(
                    buttonText,
                    androidx.compose.foundation.layout.e_2.l(
                        androidx.compose.foundation.e_2.c(
                            a8.s.t(
                                androidx.compose.foundation.c_2.b(
                                    androidx.compose.foundation.layout.e_2.h(
                                        companion,
                                        195f,
                                        45f
                                    )
                                        .e(
                                            HorizontalAlignElement(
                                                horizontalAlignment
                                            )
                                        ),
                                    BrandColors.primaryColor,
                                    v0.g_2.a(largeCorner)
                                ),
                                v0.g_2.a(largeCorner)
                            ),
                            false,
                            AutoStartClickAction(
                                activity
                            ),
                            7
                        ),
                        centerAlignment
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
                    r2.x_2.a(
                        3,
                        16744444,
                        w1.t_2.b,
                        b.c_2.i(15),
                        0L,
                        0L,
                        null,
                        accentStyle,
                        null,
                        null,
                        null
                    ),
                    displayCompose,
                    0,
                    0,
                    65532
                )

                a.a_2.g(
                    androidx.compose.foundation.layout.e_2.f(companion, sectionSpacing),
                    displayCompose
                )
            }

            // The E calls here and the one after the background section match, in count, the five
            // f calls since the column began; F sits between.
            displayCompose.E()

            displayCompose.E()
            displayCompose.F()
            displayCompose.E()
            displayCompose.E()
        }
    }
}
