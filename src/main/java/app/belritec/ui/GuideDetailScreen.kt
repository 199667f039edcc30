package app.belritec.ui

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import app.alert.GuideSlide
import app.logging.AnalyticsLogger
import app.theme.InterFonts
import app.ui.switches.LocaleStrings
import app.ui.switches.SystemBarPadding
import b1.n3_2
import belritec.flashlight.flashalertapp.flashlightapp.R
import org.json.JSONObject
import z0.g4_2

object GuideDetailScreen {
    /** 引导详情页：顶部返回栏 + 内容列表 */
    @JvmStatic
    fun GuideDetailPage(
        navController: f5.m0_2?,
        onBack: Function0<Unit>?,
        argJsonString: String,
        composer: b1.j_2,
        changed: Int
    ) {
        val composerImpl = composer.p(-616323943)
        val guideSlides = GuideSlide.values()
        // A malformed argument string makes JSONObject throw a JSONException before anything is
        // drawn.
        val json = JSONObject(argJsonString)
        val key = GuideSlide::class.simpleName!!
        // The key is the enum's simple name. If the key is missing, optInt returns 0 and the first
        // slide shows. For example {"GuideSlide":2} picks the third slide. An index outside the
        // enum throws.
        val guide = guideSlides[json.optInt(key, 0)]
        val context = composerImpl.c(androidx.compose.ui.platform.y0_2.b_4) as Context
        // Both events are logged from one block, so every show of this page reports both names.
        b1.n0_2.d(Unit, {
            AnalyticsLogger.logEvent(context, "guide_detail_show")
            AnalyticsLogger.report(context, "uninstall_guide_detail_show")
        }, composerImpl)
        val companion = androidx.compose.ui.e_2.a_2.b
        val modifier = SystemBarPadding.rootPadding(companion)
        composerImpl.f(-483455358)
        val columnPolicy = p0.k_2.a(composerImpl)
        composerImpl.f(-1323940314)
        val density = composerImpl.P
        val columnLocals = composerImpl.O()
        val nodeFactory = l2.e_2.a_2.b_4
        val columnContent = j2.p_2.a(modifier)
        val applier = composerImpl.a
        if (applier !is b1.d_2) {
            a9.b_2.w()
        }
        composerImpl.r()
        if (composerImpl.O) {
            composerImpl.H(nodeFactory)
        } else {
            composerImpl.z()
        }
        val setMeasurePolicy = l2.e_2.a_2.f_4
        n3_2.a(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = l2.e_2.a_2.e_4
        n3_2.a(composerImpl, columnLocals, setLocals)
        val setKeyHash = l2.e_2.a_2.i
        if (composerImpl.O || composerImpl.g() != density) {
            d4.e_2.a(density, composerImpl, density, setKeyHash)
        }
        columnContent.invoke(b1.p2_2(composerImpl), composerImpl, 0)
        composerImpl.f(2058660585)
        val statusBarPadding = SystemBarPadding.statusBarPadding(companion)
        // The bar's bottom padding and the title's start padding share this 8, so they stay equal.
        val spacing = 8f
        // The top bar sits below the status bar padding, with 16.5 above and 8 below.
        val shapes = androidx.compose.foundation.layout.d_2.j(statusBarPadding, 0f, 16.5f, 0f, spacing, 5)
        // This gives 15 at each side of the bar.
        val modifier2 = androidx.compose.foundation.layout.d_2.h(shapes, 15f, 0f, 2)
        composerImpl.f(693286680)
        val rowPolicy = p0.i0_2.a(p0.c_2.a, o1.a_2.a_3.j, composerImpl)
        composerImpl.f(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.O()
        val rowContent = j2.p_2.a(modifier2)
        if (applier !is b1.d_2) {
            a9.b_2.w()
        }
        composerImpl.r()
        if (composerImpl.O) {
            composerImpl.H(nodeFactory)
        } else {
            composerImpl.z()
        }
        n3_2.a(composerImpl, rowPolicy, setMeasurePolicy)
        n3_2.a(composerImpl, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.g() != rowKeyHash) {
            d4.e_2.a(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        rowContent.invoke(b1.p2_2(composerImpl), composerImpl, 0)
        composerImpl.f(2058660585)
        // The back button is a 32 box.
        val backModifier = androidx.compose.foundation.layout.e_2.g(companion, 32f).e(VerticalAlignElement())
        val backgroundColor = w1.t_2.g
        val shape = v0.g_2.a
        // 返回：先弹出导航栈，再回调 onBack
        val clickableModifier = androidx.compose.foundation.layout.d_2.f(
            androidx.compose.foundation.e_2.c(
                a8.s.t(androidx.compose.foundation.c_2.b(backModifier, backgroundColor, shape), shape),
                false,
                {
                    // Either callback may be null. A null one is skipped and the other still runs.
                    navController?.l()
                    onBack?.invoke()
                    Unit
                },
                7
            ),
            4f
        )

        z0.g2_2.a(o2.b_2.a(R.drawable.icon_arrow_left, composerImpl), "", clickableModifier, 0L, composerImpl, 56, 8)
        val titleModifier = androidx.compose.foundation.layout.d_2.j(companion, spacing, 0f, 0f, 0f, 14)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero".toString())
        }
        // Weight 1.0 lets the title fill the row after the back button.
        val weightedModifier = titleModifier.e(LayoutWeightElement(1.0f, true)).e(VerticalAlignElement())
        val title = LocaleStrings.stringResource(2131820645, composerImpl)
        val titleStyle = InterFonts.titleStyle
        g4_2.b(title, weightedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            r2.x_2.a(0, 16777212, w1.t_2.d, b.c_2.i(18), 0L, 0L, null, titleStyle, null, null, null), composerImpl, 0, 0,
            65532)
        androidx.fragment.app.q0_2.d(composerImpl, false, true, false, false)
        // The list fills the remaining width, 12 below the bar.
        q0.a_2.a(
            androidx.compose.foundation.layout.e_2.l(
                androidx.compose.foundation.layout.e_2.e(androidx.compose.foundation.layout.d_2.j(companion, 0f, 12f, 0f, 0f, 13)),
                o1.a_2.a_3.b
            ),
            null, null, false, null, null, null, false,
            { scope: q0.g0_2 ->
                scope.b(null, null, j1.a_2(449726287, GuideDetailHeaderItem(guide, context), true))
                // The header is added before the content, so it always renders above it.
                scope.b(null, null, j1.a_2(1390658104, GuideDetailContentItem(guide), true))
            },
            composerImpl, 6, 254
        )
        composerImpl.S(false)
        composerImpl.S(true)
        composerImpl.S(false)
        composerImpl.S(false)
        val endRestartGroup = composerImpl.W()
        if (endRestartGroup != null) {
            // The restart lambda redraws the page with the same arguments and bit 0 of changed
            // forced on.
            endRestartGroup.d = { restartComposer: b1.j_2, _: Int ->
                GuideDetailPage(navController, onBack, argJsonString, restartComposer, zc.b_2.h(changed or 1))
            }
        }
    }
}
