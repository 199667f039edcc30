/*
 * Tests the in-app upgrade prompt: its frequency rule, the dialog from the main check, the
 * settings row's check and the delayed check at start. setUp sets up AdSdkManager with an
 * UpgradeHelper callback and initialises UpgradeManager. It then takes the manager's store as
 * Play's FakeAppUpdateManager and builds a plain ComponentActivity styled for the dialog. Each
 * test sets what the fake store offers and runs a check through a fresh
 * MainActivity.UpgradeCallbacks. It drains the main looper and then reads the latest dialog, the
 * toast text or the upgrade counters.
 */
package upgrade

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import app.startup.UpgradeHelper
import app.upgrade.CustomUpgradeChecker
import app.upgrade.UpgradeCheckCallback
import app.upgrade.UpgradeGuideDialog
import app.upgrade.helper.UpgradeCallbackAdapter
import app.upgrade.helper.UpgradeStore
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.InstallErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import remote.AdSdkManager

// A plain Application and activity: the upgrade checks run on MainActivity.UpgradeCallbacks alone,
// with the Play library's FakeAppUpdateManager as the store.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeTest {
    private lateinit var activity: ComponentActivity
    private lateinit var store: FakeAppUpdateManager
    /**
     * Dispatchers.Main runs on Robolectric's main looper, so coroutines launched by the callbacks
     * move forward only when a test idles it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AdSdkManager.getInstance().apply {
            context = app
            initialized = true
            config.callback = UpgradeHelper()
        }
        UpgradeManager.instance.init(app)
        // The cast throws ClassCastException if UpgradeManager was not given the fake store in
        // this build.
        store = UpgradeManager.instance.appUpdateManager as FakeAppUpdateManager
        // The manager is one shared instance, so an error code set by an earlier test in the same
        // sandbox could otherwise carry over into this one.
        store.setInstallErrorCode(0)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The dialog is built later from this activity, so it takes this style.
        activity.setTheme(R.style.UpgradeBottomDialogStyle)
    }

    /**
     * Each test builds its own checker, so values it records, such as lastUpgradeCode, start
     * fresh.
     */
    private fun checker() = MainActivity.UpgradeCallbacks().also { it.activity = activity }

    private fun mainCheck(checker: CustomUpgradeChecker) {
        // Dismissing and resetting first makes getLatestDialog return null unless this check shows
        // a dialog.
        ShadowDialog.getLatestDialog()?.dismiss()
        ShadowDialog.reset()
        checker.getUpdateManager().checkForUpdate(activity, UpgradeCheckCallback(checker, true, false, activity, scope))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only a showing UpgradeGuideDialog counts; any other dialog, or one already dismissed, gives
     * false.
     */
    private fun dialogShown() = (ShadowDialog.getLatestDialog() as? UpgradeGuideDialog)?.isShowing == true

    @Test
    fun frequencyRule() {
        // Traced: shown at counter 0, the prompt is not due at 3 and due at 4. After three more
        // showings (four in all), it stays not due even at counter 1000.
        val upgradeStore = UpgradeStore.get(activity)
        // fresh version: due at once; after a showing, due again only past interval + last offset
        upgradeStore.updateCounter(0)
        assertTrue(CustomUpgradeChecker.isUpgradeDue(activity))
        upgradeStore.recordMainShown()
        assertFalse(CustomUpgradeChecker.isUpgradeDue(activity))
        upgradeStore.updateCounter(3)
        assertFalse(CustomUpgradeChecker.isUpgradeDue(activity))
        upgradeStore.updateCounter(4)
        assertTrue(CustomUpgradeChecker.isUpgradeDue(activity))
        // four showings at most
        repeat(3) { upgradeStore.recordMainShown() }
        upgradeStore.updateCounter(1000)
        assertFalse(CustomUpgradeChecker.isUpgradeDue(activity))
    }

    @Test
    fun offeredUpdateShowsTheDialogAtTheStoreFrequency() {
        store.setUpdateAvailable(2)
        val checker = checker()
        mainCheck(checker)
        assertTrue(dialogShown())
        // The offered version code (2 here) is what the checker records as lastUpgradeCode.
        assertEquals(2, checker.lastUpgradeCode)
        assertEquals(1, UpgradeStore.get(activity).attemptCount())
        // the next three checks fall inside the interval
        repeat(3) {
            mainCheck(checker)
            assertFalse(dialogShown())
        }
        // Checks two to four show nothing and the fifth shows the dialog again. This is the same
        // gap of four that frequencyRule traces with updateCounter.
        mainCheck(checker)
        assertTrue(dialogShown())
        assertEquals(2, UpgradeStore.get(activity).attemptCount())
    }

    @Test
    fun noUpdateOfferedShowsNothing() {
        store.setUpdateNotAvailable()
        mainCheck(checker())
        // Possible because mainCheck reset the dialog list, so null means no dialog of any kind
        // was created by this check.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun settingsRowShowsTheDialogOrTheCheckFailedToast() {
        store.setUpdateAvailable(3)
        val checker = checker()
        // a tap while the start's dialog is still up: the side prompt is dropped, and not counted as shown
        mainCheck(checker)
        val startDialog = ShadowDialog.getLatestDialog()
        checker.getUpdateManager().checkForUpdate(activity, UpgradeCallbackAdapter(checker, activity, scope))
        // Idles 20 times with 20 ms pauses to give the side check time to finish. The latest
        // dialog must still be the start's dialog, so no second dialog appeared.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertSame(startDialog, ShadowDialog.getLatestDialog())
        startDialog.dismiss()
        ShadowDialog.reset()
        checker.getUpdateManager().checkForUpdate(activity, UpgradeCallbackAdapter(checker, activity, scope))
        shadowOf(Looper.getMainLooper()).idle()
        // The adapter's dialog may need more than one idle to appear, so the loop keeps sleeping
        // and idling for up to 5 s before the assertion.
        val deadline = System.currentTimeMillis() + 5000
        while (!dialogShown() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(dialogShown())

        // With an install error code set on the fake store, the check fails and the row reports it
        // through the check-failed toast.
        store.setInstallErrorCode(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND)
        checker.getUpdateManager().checkForUpdate(activity, UpgradeCallbackAdapter(checker, activity, scope))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.app_update_check_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(application = belritec.flashlight.flashalertapp.flashlightapp.Application::class)
    fun afterConsentTheDelayedCheckStartsTheStoreFlowAndShowsTheRowOrTheCheckFailedText() {
        // the program's start: its consent step calls checkUpgrade, whose check runs 200 ms later
        store.setUpdateAvailable(2)
        // Only create() runs; idling 300 ms covers the 200 ms delay before the consent step's
        // check.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The fake store sets this flag once an update flow is started, so it shows the delayed
        // check reached the store flow.
        assertTrue(store.isConfirmationDialogVisible)
        assertEquals(true, main.viewModel.adLoaded.value)

        store.setInstallErrorCode(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND)
        // A second MainActivity in the same test shares the store. With the error code now set,
        // its check fails, and adLoaded reads false instead of true.
        val again = Robolectric.buildActivity(MainActivity::class.java).create().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(false, again.viewModel.adLoaded.value)
        assertEquals(activity.getString(R.string.app_update_check_failed), ShadowToast.getTextOfLatestToast())
    }
}
