package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.belritec.ui.GuideDetailScreen

/** One guide detail as HomeGuideDetailActivity shows it: the app's guide detail page with its params. */
@Composable
fun HomeGuideScreen(navController: NavHostController?, onFinish: () -> Unit, detailEntryKey: String) {
    GuideDetailScreen.GuideDetailPage(navController, onFinish, detailEntryKey, currentComposer, 0)
}
