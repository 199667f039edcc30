/*
 * Shows the uninstall guide composable, owns an interstitial helper released in onDestroy, and
 * logs an uninstall_show event plus a background dialog coroutine on every resume.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut

import analytics.Analytics
import android.content.Intent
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
import app.ads.BackupInterstitial
import app.uninstall.UninstallGuideContent

class UninstallGuideActivity : BaseActivity() {

    /**
     * A Lazy, not the helper itself; onDestroy reads value, which creates the helper there if
     * nothing used it earlier.
     */
    val guideViewModel = lazy {
        BackupInterstitial()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { UninstallGuideContent(this)(currentComposer, 0) }
    }

    override fun onDestroy() {
        guideViewModel.value.destroy(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        ConfigStrings.join("", "")
        ConfigStrings.join("", "")
        // Runs on each resume, so returning to this screen from another logs the event again.
        if (AnalyticsLogger.initialized && !AnalyticsLogger.testMode) {
            Analytics.logEvent(this, ConfigStrings.join("", ""), "uninstall_show")
            GlobalScope.launch(Dispatchers.IO) {
                ShowDialogCoroutine(this@UninstallGuideActivity, "uninstall_show").run()
            }
        }
    }
}
