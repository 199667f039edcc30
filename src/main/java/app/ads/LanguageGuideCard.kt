@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.y0_2
import androidx.fragment.app.q0_2
import app.analytics.Analytics
import app.device.DeviceInfo
import app.permission.ConfigStrings
import app.ui.switches.BannerModifiers
import b1.g1_2
import b1.n3_2
import b1.p2_2
import belritec.flashlight.flashalertapp.flashlightapp.R
import w1.i0_2

@SuppressLint("StaticFieldLeak")
class LanguageGuideCard :
    BaseAdLoader(ConfigStrings.getString("", ""), R.layout.card_ad_language_guide) {

    companion object {
        val INSTANCE: LanguageGuideCard = LanguageGuideCard()
    }

    override fun getAdId(): String = ConfigStrings.getString("", "")

    override fun resolveAdText(context: Context): String {
        if (ConfigStrings.isEnabled(context)) return ""

        val raw = Analytics.getMap(context, "")
        return if (raw.isNotEmpty()) yh.q_2.X(raw.values) as String else ""
    }

    fun renderContent(
        composer: b1.j_2,
        changed: Int,
    ) {
        val composerImpl = composer.startRestartGroup(1279859853)
        val dirty = if ((changed and 0xe) == 0)
            (if (composerImpl.changed(this)) 4 else 2) or changed else changed

        if ((dirty and 0xb) == 2 && composerImpl.s()) {
            composerImpl.skipToGroupEnd()
        } else {
            val activity = composerImpl.consume(y0_2.b_4) as Activity

            composerImpl.startReplaceableGroup(-492369756)
            var remembered = composerImpl.rememberedValue()
            val empty = b1.j_2.a_2.a
            if (remembered === empty) {
                remembered = a8.s.L(true)
                composerImpl.updateRememberedValue(remembered)
            }
            composerImpl.S(false)
            @Suppress("UNCHECKED_CAST")
            val visible = remembered as g1_2<Boolean>
            AdActivityHelper.bind(activity)

            composerImpl.startReplaceableGroup(-492369756)
            remembered = composerImpl.rememberedValue()
            if (remembered === empty) {
                remembered = DeviceInfo.useSmallBanner()
                composerImpl.updateRememberedValue(remembered)
            }
            composerImpl.S(false)
            val isTablet = remembered as Boolean
            val maxHeight = if (isTablet) 64.0f else 203.0f
            val paddingPx: Int = activity.resources
                .getDimensionPixelSize(R.dimen.dp_14)

            // The banner collapses to zero height once loading has failed
            val animatedHeight = k0.g_2.b(if (visible.value) maxHeight else 0.0f, a8.s.W(500, null, 6), "", composerImpl, 3120, 20)
            val bottom = o1.a_2.a_3.l
            var layoutMod = androidx.compose.foundation.layout.e_2.c(BannerModifiers.base(androidx.compose.ui.e_2.a_2.b))
            layoutMod = androidx.compose.foundation.layout.c_2.b(
                androidx.compose.foundation.layout.e_2.f(
                    androidx.compose.foundation.layout.e_2.k(layoutMod, bottom, 2),
                    (animatedHeight.value as Number).toFloat()
                ),
                0.0f,
                maxHeight - (animatedHeight.value as Number).toFloat(),
                1
            )

            composerImpl.startReplaceableGroup(733328855)
            val mPolicy = p0.e_2.c(o1.a_2.a_3.a, false, composerImpl)

            composerImpl.startReplaceableGroup(-1323940314)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.O()
            val nodeFactory = l2.e_2.a_2.b_4
            val content = j2.p_2.a(layoutMod)
            if (composerImpl.applier !is b1.d_2<*>) {
                a9.b_2.w()
                throw NullPointerException()
            }
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }

            n3_2.a(composerImpl, mPolicy, l2.e_2.a_2.f_4)
            n3_2.a(composerImpl, localMap, l2.e_2.a_2.e_4)
            val setKeyHash = l2.e_2.a_2.i
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                d4.e_2.a(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.activity.f_2.d(0, content, p2_2(composerImpl), composerImpl, 2058660585)

            // Gradient shade above the banner
            val fillWidth: FillElement = androidx.compose.foundation.layout.e_2.c
            val gradientMod = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.e_2.k(fillWidth, o1.a_2.a_3.j, 2),
                60.0f
            )
            val colorList = a.a_2.G(
                w1.t_2(w1.c0_2.b(0)),
                w1.t_2(w1.c0_2.c(2566914048L))
            )
            val xShader = i0_2(
                colorList,
                null,
                ab.a_2.c(0.0f, 0.0f),
                ab.a_2.c(0.0f, Float.POSITIVE_INFINITY),
                0
            )
            p0.e_2.a(
                androidx.compose.foundation.c_2.a(gradientMod, xShader, null, 6),
                composerImpl,
                6
            )

            val contentHeight: Float = if (isTablet) 64.0f else 188.0f
            val cardMod = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.e_2.k(fillWidth, bottom, 2),
                contentHeight
            )
            val cardColor = w1.c0_2.c(4280624678L)
            val cardShape = if (isTablet) {
                v0.g_2.a(0)
            } else {
                val radius = 20.0f
                v0.g_2.b(radius, radius, 0.0f, 0.0f, 12)
            }
            val cardBackground = androidx.compose.foundation.c_2.b(cardMod, cardColor, cardShape)
            val clipShape = if (isTablet) {
                v0.g_2.a(0)
            } else {
                val radius = 20.0f
                v0.g_2.b(radius, radius, 0.0f, 0.0f, 12)
            }

            h3.d_2.a(
                LottieBannerFactory(isTablet, paddingPx, activity, visible),
                a8.s.t(cardBackground, clipShape),
                null,
                composerImpl,
                0,
                4
            )

            q0_2.d(composerImpl, false, true, false, false)
        }

        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.d = { innerComposer: b1.j_2, _: Int ->
                renderContent(innerComposer, zc.b_2.h(changed or 1))
            }
        }
    }

}
