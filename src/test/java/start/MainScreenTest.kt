package start

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.alert.AppPage
import app.belritec.ui.showNavHost
import app.settings.AppSettings
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun firstRunShowsTheGuideALaterRunTheMainScreenWhoseTabsShowTheirPages() {
        // a start past the splash (restored state) on a first run: the new-user guide
        val first = Robolectric.buildActivity(MainActivity::class.java).create(Bundle()).visible().get()
        assertTrue(screenTexts(first).contains(first.getString(R.string.guide_language_title)))
        // the guide's end stores that it was shown; a later run goes straight to the main screen
        // (its signature check on every route stays in force)
        first.viewModel.setShowGuide(false)
        while (AppSettings.autoSync) Thread.sleep(10)
        val later = Robolectric.buildActivity(MainActivity::class.java).create(Bundle()).visible().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(screenTexts(later).contains(later.getString(R.string.incoming_calls)))
        // behind that check: the main screen's NavHost shows the chosen tab's page
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var navController: NavHostController
        val pages = listOf(AppPage.MainBelriTec, AppPage.MainFlashlight, AppPage.MainGuide, AppPage.MainSettings)
        host.setContent {
            navController = rememberNavController()
            showNavHost(MainViewModel(), PaddingValues(0.dp), pages, navController)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(screenTexts(host).contains(host.getString(R.string.incoming_calls)))
        navController.navigate(AppPage.MainFlashlight.route(true))
        ShadowLooper.idleMainLooper()
        assertTrue(screenTexts(host).contains(host.getString(R.string.sos)))
    }
}
