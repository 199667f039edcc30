package app.belritec.ui

import app.ads.CardAdBanner
import app.ads.CardAdSlot
import app.ads.AdBannerKt
import androidx.compose.runtime.Composer
import bootstrap.InitConfig
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** 首页提醒广告位 */
internal object HomeAlertComposables {
    @JvmField
    val homeAlertComposable: ComposableLambda =
        composableLambdaInstance(755309865, false, HomeAlertItem)

    object HomeAlertItem : Function3<LazyItemScope, Composer, Int, Unit> {
        override operator fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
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
