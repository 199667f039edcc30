package ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.alert.AppPage
import belritec.flashlight.flashalertapp.flashlightapp.ui.MainGuidePage

/**
 * The guide list as NewHomeGuideActivity shows it: the app's guide page (MainGuidePage); opening a guide
 * detail hands its params to [onAction], back goes to [onDismiss].
 */
@Composable
fun GuideScreen(onAction: (String) -> Unit, onDismiss: () -> Unit) {
    BackHandler(onBack = onDismiss)
    MainGuidePage("{}") { page ->
        if (page == AppPage.GuideDetail) {
            onAction(page.params)
        }
    }
}
