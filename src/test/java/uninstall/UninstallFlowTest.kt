/*
 * Drives the uninstall shortcut's screens under Robolectric and checks where each one leads. The
 * first test follows one path: a shortcut made by ShortcutWrapper, the welcome screen's timed
 * redirect, the guide's solutions button, and the survey's reason pick and cancel. Each step
 * asserts the next started activity's class and its "goto" extra. Compose screens are read by
 * walking the semantics tree under the activity's content view. A click calls a node's OnClick
 * action and then drains the main looper, so the state changes and activity starts it posts are
 * visible. The second test starts FlutterInitializer twice and checks the bridge's engine,
 * handler, sender and stored install-referrer code.
 */
package uninstall

import android.content.Context
import android.content.pm.ShortcutManager
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.identity.AppContextHolder
import app.uninstall.SelectSecondReason
import app.uninstall.ShortcutRedirectCoroutine
import bootstrap.FlutterInitializer
import bootstrap.InitConfig
import bridge.AnalyticsBridge
import com.android.installreferrer.api.InstallReferrerClient
import storage.StoredValues
import belritec.flashlight.flashalertapp.flashlightapp.R
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.ShortcutWelcomeActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallGuideActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallInquiryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import shortcut.ShortcutWrapper


@RunWith(RobolectricTestRunner::class)

class UninstallFlowTest {

    /**
     * Expects the content view's first child to be a ComposeView whose first child is the Compose
     * owner; any other layout makes a cast throw ClassCastException.
     */
    private fun nodes(activity: android.app.Activity): List<SemanticsNode> {
        val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val owner = compose.getChildAt(0) as RootForTest
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach { walk(it) } }
        // The unmerged tree keeps a button's text as its own child node instead of folding it into
        // the button. That is why clickTarget can match a label on either the clickable node or
        // one of its children.
        walk(owner.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /**
     * Gives null for a node with no Text property and joins several texts with ", ". For example,
     * texts "A" and "B" give "A, B", so a label matches only a node whose texts join to exactly
     * that label.
     */
    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** The clickable node showing [label] itself or through a child text. */
    private fun clickTarget(activity: android.app.Activity, label: String): SemanticsNode =
        nodes(activity).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (text(n) == label || n.children.any { text(it) == label })
        }

    /**
     * first() in clickTarget throws NoSuchElementException when no clickable node shows the label,
     * and action!! throws when the OnClick entry has no action.
     */
    private fun click(activity: android.app.Activity, label: String) {
        clickTarget(activity, label).config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the work the click posted, such as recomposition and startActivity, so the
        // assertions that follow can see it.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun shortcutWelcomeGuideSurveyAndReturns() {
        val app: Context = RuntimeEnvironment.getApplication()
        AppContextHolder.application = RuntimeEnvironment.getApplication() // as Application.onCreate does

        // The shortcut opens the welcome screen with the extras it checks.
        ShortcutWrapper.createUnifiedShortcut(app, "uninstall", "Uninstall")
        // single() fails on zero or on more than one shortcut across the pinned and dynamic lists,
        // so a duplicate created by the wrapper would fail the test.
        val sm = app.getSystemService(ShortcutManager::class.java)!!
        val shortcut = (sm.pinnedShortcuts + sm.dynamicShortcuts).single()
        val intent = shortcut.intent!!
        // resolveActivity goes through the manifest, so this also checks that the welcome activity
        // is declared there to receive the shortcut's intent.
        assertEquals(ShortcutWelcomeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        assertEquals("from_shortcut", intent.getStringExtra("from"))
        assertEquals("goto_uninstall", intent.getStringExtra("goto"))

        // Behind its integrity check (blank expected value: it stops the app), the welcome screen
        // waits 2 s, then opens the guide and finishes.
        val welcome = Robolectric.buildActivity(ShortcutWelcomeActivity::class.java, intent).get()
        // Wall-clock timing works here because runBlocking runs the coroutine's waits on the real
        // clock of the test thread.
        val start = System.currentTimeMillis()
        // The welcome activity was only built and never created, so its onCreate does not run and
        // only the redirect coroutine is tested.
        runBlocking { ShortcutRedirectCoroutine(welcome).invoke(this) }
        assertTrue(System.currentTimeMillis() - start >= 2000)
        // nextStartedActivity takes the earliest recorded start off the queue; a null result fails
        // at component!!.
        assertEquals(UninstallGuideActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)
        assertTrue(welcome.isFinishing)

        // Guide: "view solutions" returns to the app's guide tab.
        val guide = Robolectric.buildActivity(UninstallGuideActivity::class.java).setup().get()
        // setup() takes the activity through create, start, resume and visible; idling afterwards
        // lets the first composition finish before the tree is read.
        ShadowLooper.idleMainLooper()
        // Labels come from string resources, so the test follows the screen's text in whatever
        // locale the test resources resolve to.
        click(guide, guide.getString(R.string.view_solutions_gpt))
        val toGuide = shadowOf(guide).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toGuide.component!!.className)
        assertEquals("goto_guide", toGuide.getStringExtra("goto"))
        assertTrue(guide.isFinishing)

        // Survey: picking the second reason records index 1.
        val inquiry = Robolectric.buildActivity(UninstallInquiryActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val row = clickTarget(inquiry, inquiry.getString(R.string.too_many_ads))
        // Reads each modifier's declared fields by reflection to find the click handler the row
        // captured. firstNotNullOf throws if no field holds a SelectSecondReason.
        val handler = row.layoutInfo.getModifierInfo().firstNotNullOf { info ->
            info.modifier.javaClass.declaredFields.firstNotNullOfOrNull { f ->
                f.isAccessible = true
                f.get(info.modifier) as? SelectSecondReason
            }
        }
        // A value of -1 means no reason is picked yet; the cast is unchecked, so a state of
        // another type would fail only when it is read.
        assertEquals(-1, (handler.state as MutableState<Int>).value)
        click(inquiry, inquiry.getString(R.string.too_many_ads))
        // The click updates the same state object read above, and 1 is the index of the second
        // reason.
        assertEquals(1, handler.state.value)

        // Cancel returns to the app's flash-alert tab.
        assertNull(shadowOf(inquiry).nextStartedActivity)
        click(inquiry, inquiry.getString(R.string.action_cancel))
        val toAlert = shadowOf(inquiry).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toAlert.component!!.className)
        assertEquals("goto_flash_alert", toAlert.getStringExtra("goto"))
    }

    @Test
    fun shortcutWelcomeStartsTheModuleBridgeOncePerProcess() {
        val app = RuntimeEnvironment.getApplication()
        // Behind its integrity check, the welcome screen starts the Dart module's engine and bridge.
        FlutterInitializer.instance.initialize(app)
        // engine!! fails if initialize left the bridge without an engine.
        val engine = AnalyticsBridge.engine!!
        // Shows that a Dart entry point has already been run on the engine, not merely that the
        // engine object exists.
        assertTrue(engine.dartExecutor.isExecutingDart)
        assertSame(InitConfig.handler, AnalyticsBridge.handler)
        assertNotNull(AnalyticsBridge.eventSender)
        // No install referrer was stored, so it is asked for again; without the Play Store the feature is not supported.
        assertEquals(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED, StoredValues.responseCode)
        // Reading with a default of -1 makes a missing "number" key fail, unless the response code
        // itself were -1.
        assertEquals(StoredValues.responseCode, StoredValues.preferences(app).getInt("number", -1))
        // A second opening keeps the same engine.
        FlutterInitializer.instance.initialize(app)
        // Compares by identity, so a second initialize that builds a new engine fails here, even
        // if the new engine is equal to the old one.
        assertSame(engine, AnalyticsBridge.engine)
    }
}
