/*
 * Shows the uninstall inquiry composable, releases its interstitial helper in onDestroy, and on
 * every resume logs uninstall_ask_show and starts a dialog coroutine on the IO dispatcher.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut

import analytics.Analytics
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.ui.switches.ShowDialogCoroutine
import app.ads.TertiaryInterstitial
import app.uninstall.UninstallInquiryContent

class UninstallInquiryActivity : BaseActivity() {

    /**
     * Holds a Lazy; reading value in onDestroy creates the helper if it was never used, then
     * destroys it.
     */
    val inquiryViewModel = lazy {
        TertiaryInterstitial()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { UninstallInquiryContent(this)(currentComposer, 0) }
    }

    override fun onDestroy() {
        inquiryViewModel.value.destroy(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ConfigStrings.join("", "")
        ConfigStrings.join("", "")
        // Skipped unless the shared flags allow it; ShortcutWelcomeActivity sets them so this test
        // passes.
        if (AnalyticsLogger.initialized && !AnalyticsLogger.testMode) {
            Analytics.logEvent(this, ConfigStrings.join("", ""), "uninstall_ask_show")
            GlobalScope.launch(Dispatchers.IO) {
                ShowDialogCoroutine(this@UninstallInquiryActivity, "uninstall_ask_show").run()
            }
        }
    }
}
