/*
 * Provides a lazy-list item that shows the home alert ad banner for two slot names joined by "|".
 * It is wrapped once into a shared ComposableLambda field with a fixed key.
 */
package app.belritec.ui

import app.ads.CardAdBanner
import app.ads.CardAdSlot
import app.ads.AdBannerKt
import androidx.compose.runtime.Composer
import bootstrap.InitConfig
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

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
                // The banner sits 8.5dp below the previous item. Its side insets are 0dp when
                // InitConfig.isVersionChanged() is true and 19dp otherwise, and fillMaxWidth is
                // applied after the padding so the banner fills the width left inside it.
                val paddingModifier = Modifier.padding(top = 8.5f.dp).padding(
                    horizontal = (if (InitConfig.isVersionChanged()) 0f else 19f).dp, vertical = 0f.dp
                )
                AdBannerKt.showAdBanner(paddingModifier.fillMaxWidth(), null, "home_alert_0|home_alert_1", CardAdSlot.INSTANCE, CardAdBanner.INSTANCE, composer, 28032, 2)
            }
        }
    }
}
