package app.belritec.ui

import app.ads.CardAdBanner
import app.ads.CardAdSlot
import app.ads.AdBannerKt
import b1.j_2
import bootstrap.InitConfig

/** 首页提醒广告位 */
internal object HomeAlertComposables {
    @JvmField
    val homeAlertComposable: j1.a_2 =
        j1.a_2(755309865, HomeAlertItem, false)

    object HomeAlertItem : Function3<q0.b_2, j_2, Int, Unit> {
        override operator fun invoke(itemScope: q0.b_2, composer: j_2, changed: Int) {
            if ((changed and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val paddingModifier = androidx.compose.foundation.layout.d_2.h(
                    androidx.compose.foundation.layout.d_2.j(androidx.compose.ui.e_2.a_2.b, 0f, 8.5f, 0f, 0f, 13),
                    if (InitConfig.isVersionChanged()) 0f else 19f, 0f, 2
                )
                // The slot string holds two placement names joined by '|'.
                AdBannerKt.showAdBanner(androidx.compose.foundation.layout.e_2.e(paddingModifier), null, "home_alert_0|home_alert_1", CardAdSlot.INSTANCE, CardAdBanner.INSTANCE, composer, 28032, 2)
            }
        }
    }
}
