package app.ads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** showAdBanner under the class name its lowered callers use, with the Composer they pass. */
object AdBannerKt {
    @Suppress("UNUSED_PARAMETER")
    fun showAdBanner(modifier: Modifier, animateUp: Boolean?, eventName: String, primaryAd: BaseAdLoader, secondaryAd: BaseAdLoader,
                     composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = { app.ads.showAdBanner(modifier, animateUp, eventName, primaryAd, secondaryAd) }
        (content as Any as (Composer, Int) -> Unit)(composer, changed)
    }
}
