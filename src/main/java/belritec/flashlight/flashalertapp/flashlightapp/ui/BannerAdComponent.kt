package belritec.flashlight.flashalertapp.flashlightapp.ui

import androidx.compose.runtime.Composable
// import app.ads.CardAdBanner  (banner slot, issue 15)
// import app.ads.CardAdSlot  (banner slot, issue 15)
// import app.ads.showAdBanner  (banner slot, issue 15)

/**
 * Banner at the top of the flash-alert tab: the home-alert placements, laid out as
 * app.belritec.ui.HomeAlertComposables lays them out (8.5 dp above, 19 dp at the sides unless
 * the compact layout is on).
 */
@Composable
fun BannerAdComponent() {
    /* Banner slot: the app/ads banner chain is not in the build yet (issue 15).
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
    */
}
