/*
 * Composes MainSettingsPage in a plain ComponentActivity and drives it through its Compose
 * semantics tree rather than through views. nodes gathers every unmerged node; row and switchOf
 * locate click targets by their label text; and click invokes a node's OnClick action directly.
 * Rows whose click reaches a tamper check are expected to throw SecurityException, and the handler
 * that follows the check is then called directly. Page jumps requested by the page are recorded in
 * jumps.
 */
package settingspage

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.alert.AppPage
import app.main.UpgradeSettingHandler
import app.settings.AppSettings
import app.upgrade.UpgradeGuideDialog
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.FeedbackActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.ui.MainSettingsPage
import belritec.flashlight.flashalertapp.flashlightapp.ui.MuteModeSwitchHandler
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import common.FlashConfig
import helper.ActivityHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import rate.dialog.RateDialog
import upgrade.UpgradeManager

/**
 * The settings tab composed directly (behind the tab change's tamper checks) with the real
 * MainViewModel under the real Application; a tall screen so the list composes every row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class SettingsPageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Filled by the page's navigation lambda; JUnit makes a new test instance per test, so each
     * test starts with it empty.
     */
    private val jumps = mutableListOf<AppPage>()

    private fun page(viewModel: MainViewModel = MainViewModel()): ComponentActivity {
        // setup takes the activity through create, start and resume before content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setTheme(R.style.UpgradeBottomDialogStyle)
        viewModel.adLoaded.value = true
        activity.setContent { MainSettingsPage(viewModel) { jumps.add(it) } }
        // Idling the looper completes the first composition before any node is read.
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        // setContent puts a ComposeView first under the content frame; its first child is the
        // Compose owner that exposes the semantics tree.
        val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // The unmerged tree keeps a row's text and switch as separate nodes instead of folding
        // them into the row.
        return (compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode.subtree()
    }

    /**
     * Pre-order: the node itself, then each child's subtree in order.
     */
    private fun SemanticsNode.subtree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.subtree() }

    /**
     * A node without a Text property yields an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * The action is called directly; the !! throws if the OnClick entry holds no lambda.
     */
    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /** The innermost clickable node holding the row's label. */
    private fun row(activity: ComponentActivity, label: Int): SemanticsNode = nodes(activity)
        .filter { it.config.contains(SemanticsActions.OnClick) && it.subtree().any { n -> app.getString(label) in n.texts() } }
        .minBy { it.subtree().size }

    /** The switch that follows the row's label. */
    private fun switchOf(activity: ComponentActivity, label: Int): SemanticsNode {
        val text = nodes(activity).first { app.getString(label) in it.texts() }
        val siblings = text.parent!!.children
        // For siblings [label, spacer, switch], indexOfFirst gives 0, drop(1) leaves [spacer,
        // switch], and the first clickable one is the switch.
        return siblings.drop(siblings.indexOfFirst { it.id == text.id } + 1).first { it.config.contains(SemanticsActions.OnClick) }
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        // At the 5 s deadline this returns without failing; the assert after each call reports the
        // failure instead.
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            idle()
        }
    }

    @Test
    fun pageShowsEveryRow() {
        val texts = nodes(page()).flatMap { it.texts() }
        listOf(
            R.string.tab_settings, R.string.settings_app_upgrade, R.string.setting_sound_enabled,
            R.string.setting_vibration_relative, R.string.setting_set_to_mute, R.string.stop, R.string.batterySaver,
            R.string.language, R.string.settings_score_us, R.string.settings_privacy_policy,
            R.string.settings_share, R.string.settings_feedback
        ).forEach { assertTrue(app.getString(it) + " in " + texts, app.getString(it) in texts) }
        assertTrue(texts.toString(), texts.any { it.startsWith("V") })
    }

    @Test
    fun muteSwitchRowIsStoredAndReachesTheAlertRuntime() {
        val viewModel = MainViewModel()
        val activity = page(viewModel)
        // Mute mode starts on, so the toggle below must turn it off.
        assertTrue(FlashConfig.instance.isMuteMode())
        // the switch's tamper checks stay in force; what follows them is the row's listener
        assertThrows(SecurityException::class.java) { switchOf(activity, R.string.setting_set_to_mute).click() }
        // The handler receives the negation of keepAwake's current value, which must not be null
        // or the !! throws.
        MuteModeSwitchHandler(viewModel)(!viewModel.keepAwake.value!!)
        waitFor { !FlashConfig.instance.isMuteMode() }
        assertFalse(FlashConfig.instance.isMuteMode())
        // stored: the settings store's DataStore holds it under the mute key
        val key = booleanPreferencesKey("fullscreen")
        // The store write is asynchronous, so the first emission of the data flow is polled until
        // the key reads false.
        waitFor { runBlocking { AppSettings.dataStore.data.first() }[key] == false }
        assertEquals(false, runBlocking { AppSettings.dataStore.data.first() }[key])
    }

    @Test
    fun rateAndLanguageRowsOpenWhatTheyName() {
        val activity = page()
        row(activity, R.string.settings_score_us).click()
        val dialog = ShadowDialog.getLatestDialog() as RateDialog
        assertTrue(dialog.isShowing)
        // The expected title is the rate_title string formatted with the app name.
        assertEquals(app.getString(R.string.rate_title, app.getString(R.string.app_name)), dialog.titleText!!.text.toString())
        dialog.dismiss()

        row(activity, R.string.language).click()
        // The rate row added no page; only the language row requested a jump.
        assertEquals(listOf(AppPage.Language), jumps)
    }

    @Test
    fun upgradeRowWithANewerVersionOfferedShowsTheUpgradeDialog() {
        // MainActivity is only created: starting it runs the start-up work's tamper check
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        main.setTheme(R.style.UpgradeBottomDialogStyle)
        (UpgradeManager.instance.appUpdateManager as FakeAppUpdateManager).setUpdateAvailable(2)
        // Creating MainActivity already registered an observer on languageTag.
        assertTrue(main.viewModel.languageTag.hasObservers())
        val activity = page(main.viewModel)
        // Clearing the recorded dialogs makes getLatestDialog see only what the upgrade path
        // opens.
        ShadowDialog.reset()
        row(activity, R.string.settings_app_upgrade).click()
        // The click leaves languageTag empty, and the handler is then called with that value as
        // the row would pass it.
        assertEquals("", main.viewModel.languageTag.value)
        UpgradeSettingHandler(main)(main.viewModel.languageTag.value)
        waitFor { (ShadowDialog.getLatestDialog() as? UpgradeGuideDialog)?.isShowing == true }
        assertTrue((ShadowDialog.getLatestDialog() as? UpgradeGuideDialog)?.isShowing == true)
    }

    @Test
    fun privacyShareAndFeedbackStopAtTheirTamperChecks() {
        val activity = page()
        for (label in listOf(R.string.settings_privacy_policy, R.string.settings_share, R.string.settings_feedback)) {
            assertThrows(SecurityException::class.java) { row(activity, label).click() }
        }
        // None of the three rows started an activity before throwing.
        assertNull(shadowOf(activity).nextStartedActivity)
        // what follows the feedback row's check
        ActivityHelper.prepare(activity)
        FeedbackActivity.launch(activity, "")
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
