package pages

import android.os.Bundle
import app.alert.AppPage
import app.belritec.ui.PageSelectHandler
import app.settings.AppSettings
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageChangeTest {
    @Test
    fun aTabTapAndAFaqRowSetThePageTheMainScreenNavigatesTo() {
        AppSettings.autoSync = false
        val activity = Robolectric.buildActivity(MainActivity::class.java).create(Bundle()).visible().get()
        val viewModel = activity.viewModel
        // behind a tab's signature check (LaunchRouter): the tab's page as an event
        viewModel.postEvent(AppPage.MainGuide)
        assertEquals(AppPage.MainGuide, viewModel.currentPage.value)
        // a FAQ row's handler, as the guide page is handed it
        PageSelectHandler(viewModel)(AppPage.GuideDetail)
        assertEquals(AppPage.GuideDetail, viewModel.currentPage.value)
    }
}
