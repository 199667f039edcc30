/*
 * Entry screen opened with shortcut extras: onCreate runs two byte comparisons that call their
 * reader's fail() on mismatch or exception, then turns analytics on, initializes shared services,
 * logs a show event, may start a redirect, and sets the composed content.
 */
package belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut

import analytics.Analytics
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import bootstrap.FlutterInitializer
import integrity.ConfigReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import log.Logger
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.ui.switches.ShowDialogCoroutine
import app.uninstall.ShortcutRedirectCoroutine
import uninstall.WelcomeShortcutContent

class ShortcutWelcomeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Compare a slice of the reader's data with the expected bytes; on even
        // milliseconds only a prefix of random length is checked. Any mismatch or
        // error ends in fail().
        try {
            // substring throws if the data is shorter than the end index, and the catch below
            // turns that into fail().
            val raw = ConfigReader.read(this).substring(2748, 2779)
            val actual = raw.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                var changed = false
                var i = 0
                // The loop uses <= with an exclusive random bound, so bytes 0 through limit are
                // compared; for 31 ASCII bytes, size/2 is 15, limit falls in 0..14, and 1 to 15
                // bytes are checked.
                val limit = ConfigReader.random.nextInt(0, actual.size / 2)
                while (i <= limit) {
                    if (actual[i] != expected[i]) {
                        changed = true
                        break
                    }
                    i++
                }
                if (changed) {
                    ConfigReader.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                ConfigReader.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ConfigReader.fail()
        }
        // Same check against security.ConfigReader, a separate reader with its own 31-character
        // slice and its own fail().
        try {
            val raw = security.ConfigReader.read(this).substring(1382, 1413)
            val actual = raw.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2L == 0L) {
                var changed = false
                var i = 0
                val limit = security.ConfigReader.random.nextInt(0, actual.size / 2)
                while (i <= limit) {
                    if (actual[i] != expected[i]) {
                        changed = true
                        break
                    }
                    i++
                }
                if (changed) {
                    security.ConfigReader.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                security.ConfigReader.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            security.ConfigReader.fail()
        }
        // Set just before the test below, so the event branch runs here.
        AnalyticsLogger.initialized = true
        AnalyticsLogger.testMode = false
        FlutterInitializer.instance.initialize(application)
        Logger.instance.log("onCreate")
        ConfigStrings.join("", "")
        ConfigStrings.join("", "")
        if (AnalyticsLogger.initialized && !AnalyticsLogger.testMode) {
            Analytics.logEvent(this, ConfigStrings.join("", ""), "splash_show_deskUninstall")
            // GlobalScope is not tied to this activity, so the dialog coroutine is not cancelled
            // on destroy.
            GlobalScope.launch(Dispatchers.IO) {
                ShowDialogCoroutine(this@ShortcutWelcomeActivity, "splash_show_deskUninstall").run()
            }
        }
        // The redirect starts only when both extras are present with exactly these values; any
        // other intent just shows the content.
        getIntent()?.let { intent ->
            if (intent.hasExtra("from") && intent.hasExtra("goto")) {
                val from = intent.getStringExtra("from")
                val goTo = intent.getStringExtra("goto")
                if (from == "from_shortcut" && goTo == "goto_uninstall") {
                    val scope = this.lifecycleScope
                    // lifecycleScope cancels this coroutine on destroy; the coroutine's own scope
                    // is passed to invoke.
                    scope.launch(Dispatchers.Main) {
                        ShortcutRedirectCoroutine(this@ShortcutWelcomeActivity).invoke(this)
                    }
                }
            }
        }
        // launch returns at once and Dispatchers.Main posts its body, so content is set before the
        // redirect coroutine begins.
        setContent {
            WelcomeShortcutContent()
        }
    }
}
