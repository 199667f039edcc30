package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.CardAdBanner
import app.ads.CardAdSlot
import app.ads.showAdBanner
import bootstrap.InitConfig

/**
 * Banner at the top of the flash-alert tab: the home-alert placements, laid out as
 * app.belritec.ui.HomeAlertComposables lays them out (8.5 dp above, 19 dp at the sides unless
 * the compact layout is on).
 */
@Composable
fun BannerAdComponent() {
    showAdBanner(
        Modifier
            .padding(top = 8.5.dp)
            .padding(horizontal = if (InitConfig.isVersionChanged()) 0.dp else 19.dp)
            .fillMaxWidth(),
        null,
        "home_alert_0|home_alert_1",
        CardAdSlot.INSTANCE,
        CardAdBanner
    )
}
