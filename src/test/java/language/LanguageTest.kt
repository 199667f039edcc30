package language

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import app.alert.AppPage
import app.belritec.ui.NewUserLanguageGuidePage
import app.common.LocaleManager
import app.language.AppLanguage
import app.locale.LocaleHelper
import app.permission.ConfigStrings
import app.util.currentLanguageCode
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.R
import helper.LanguageHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import start.screenNodes
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import locale.AppLocales as LocaleStore

/**
 * Language choice. The app's list is assets/app_languages.properties (en, zh-CN); the saved index is a
 * position in it. Choosing on the language page or in the first-run guide ends with a restart
 * (killProcess + exitProcess) that a test must not reach: the tests run the steps before it, then what the
 * next start does (Application reads the saved index through LocaleHelper; its resources follow it).
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val app = RuntimeEnvironment.getApplication()
    private var activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun nodes(): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        return screenNodes(activity)
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Taps the list row showing [name]. */
    private fun tapRow(name: String) = nodes().single { row ->
        row.config.getOrNull(SemanticsActions.OnClick) != null &&
            row.children.any { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == name } }
    }.config[SemanticsActions.OnClick].action!!()

    /**
     * What the restart leads to: a new process (locale store at its start value) whose Application reads the
     * saved index, and a new activity, whose screen is composed anew (here recompositions wait for frames
     * that Robolectric does not run after a class's first test).
     */
    private fun nextStart(): Int {
        LocaleStore.currentLocale = LanguageHelper.getSystemLocale()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        return LocaleHelper.getLanguageIndex(app)
    }

    private fun tabLabels() = listOf(R.string.flash_alert_tab, R.string.tab_flashlight, R.string.tab_guide, R.string.tab_settings)
        .map { app.resources.getString(it) }

    @Test
    fun languagePageSavesTheChoiceAndTheNextStartShowsItsStrings() {
        val viewModel = MainViewModel()
        activity.setContent { AppPage.Language.Content(NavHostController(activity), viewModel, "{}") {} }
        // the page lists the app's languages (not every flag), the system's (en) selected
        assertEquals(listOf("Language", "English", "简体中文"), texts())
        assertEquals(0, viewModel.languageIndex.value)
        assertEquals(-1, ConfigStrings.getLanguageIndex(app))

        // a tap on 简体中文 runs applyLanguage(1, activity, true); its steps before the restart:
        viewModel.applyLanguage(AppLanguage.ZH_CN.listIndex, activity, false)
        assertEquals(1, ConfigStrings.getLanguageIndex(app))
        // applied at once, not only after the restart
        assertEquals("zh-CN", LocaleStore.currentLocale.toLanguageTag())
        assertEquals(listOf("闪光提醒", "手电筒", "指南", "设置"), tabLabels())

        assertEquals(1, nextStart())
        assertEquals(listOf("闪光提醒", "手电筒", "指南", "设置"), tabLabels())
        activity.setContent { AppPage.Language.Content(NavHostController(activity), MainViewModel(), "{}") {} }
        assertEquals(listOf("语言", "English", "简体中文"), texts())
    }

    @Test
    fun firstRunGuideAppliesTheTappedLanguageAndItsConfirmKeepsIt() {
        // no choice yet: the guide shows the start's language (the system's) selected
        ConfigStrings.saveLanguageIndex(app, -1)
        val viewModel = MainViewModel()
        var next = false
        activity.setContent { NewUserLanguageGuidePage(viewModel) { next = true } }
        assertEquals(listOf("Choose your language", "English", "简体中文"), texts())
        assertEquals(0, viewModel.languageIndex.value)

        tapRow("简体中文")
        assertEquals(1, ConfigStrings.getLanguageIndex(app))
        // the confirm mark runs goNext, then LocaleManager.setLocale(activity, currentLanguageCode(), true):
        // the row applied the language already, so it keeps it and does not restart (the guide goes on)
        LocaleManager.getInstance().setLocale(activity, currentLanguageCode(), true)
        assertEquals(1, ConfigStrings.getLanguageIndex(app))
        assertFalse(next)

        assertEquals(1, nextStart())
        activity.setContent { NewUserLanguageGuidePage(MainViewModel()) {} }
        assertEquals(listOf("选择语言", "简体中文", "English"), texts())
        assertEquals("下一步", app.resources.getString(R.string.guide_next))
        assertEquals(listOf("闪光提醒", "手电筒", "指南", "设置"), tabLabels())
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun systemLanguageIsFollowedUntilALanguageIsChosen() {
        // a start saves the system's position apart: no choice, the app follows the system's language
        assertEquals(-1, ConfigStrings.getLanguageIndex(app))
        assertEquals(listOf("闪光提醒", "手电筒", "指南", "设置"), tabLabels())
        val viewModel = MainViewModel()
        activity.setContent { NewUserLanguageGuidePage(viewModel) {} }
        assertEquals(listOf("选择语言", "简体中文", "English"), texts())

        tapRow("English")
        assertEquals(0, nextStart())
        assertEquals(listOf("Flash Alert", "Flashlight", "Guide", "Settings"), tabLabels())
    }

    @Test
    @Config(qualifiers = "fr")
    fun anUnsupportedSystemLanguageFallsBackToTheListsFirstEntry() {
        assertEquals(-1, ConfigStrings.getLanguageIndex(app))
        assertEquals(listOf("Flash Alert", "Flashlight", "Guide", "Settings"), tabLabels())
        val viewModel = MainViewModel()
        activity.setContent { NewUserLanguageGuidePage(viewModel) {} }
        assertEquals(listOf("Choose your language", "English", "简体中文"), texts())
        assertEquals(0, viewModel.languageIndex.value)
        assertEquals(listOf("Flash Alert", "Flashlight", "Guide", "Settings"), tabLabels())
    }
}
