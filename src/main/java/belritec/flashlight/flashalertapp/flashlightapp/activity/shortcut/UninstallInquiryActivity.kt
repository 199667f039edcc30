package belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut

import app.ads.TertiaryInterstitial
import analytics.Analytics
import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.ui.switches.ShowDialogCoroutine
import app.uninstall.UninstallInquiryContent

class UninstallInquiryActivity : BaseActivity() {

    private val inquiryViewModel by lazy {
        TertiaryInterstitial()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { UninstallInquiryContent(this) }
    }

    override fun onDestroy() {
        inquiryViewModel.destroy(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ConfigStrings.join("", "")
        ConfigStrings.join("", "")
        if (AnalyticsLogger.initialized && !AnalyticsLogger.testMode) {
            Analytics.logEvent(this, ConfigStrings.join("", ""), "uninstall_ask_show")
            GlobalScope.launch(Dispatchers.IO) {
                ShowDialogCoroutine(this@UninstallInquiryActivity, "uninstall_ask_show").run()
            }
        }
    }
}
