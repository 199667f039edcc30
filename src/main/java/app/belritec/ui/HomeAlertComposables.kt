package app.belritec.ui

import app.ads.CardAdBanner
import app.ads.CardAdSlot
import app.ads.AdBannerKt
import b1.j_2
import bootstrap.InitConfig
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 首页提醒广告位 */
internal object HomeAlertComposables {
    @JvmField
    val homeAlertComposable: j1.a_2 =
        j1.a_2(755309865, HomeAlertItem, false)

    object HomeAlertItem : Function3<q0.b_2, j_2, Int, Unit> {
        override operator fun invoke(p1: q0.b_2, p2: j_2, p3: Int) {
            if ((p3 and 81) == 16 && p2.s()) {
                p2.v()
            } else {
                val paddingModifier = Modifier.padding(top = 8.5f.dp).padding(
                    horizontal = (if (InitConfig.isVersionChanged()) 0f else 19f).dp, vertical = 0f.dp
                )
                // The slot string holds two placement names joined by '|'.
                AdBannerKt.showAdBanner(paddingModifier.fillMaxWidth(), null, "home_alert_0|home_alert_1", CardAdSlot.INSTANCE, CardAdBanner.INSTANCE, p2, 28032, 2)
            }
        }
    }
}
