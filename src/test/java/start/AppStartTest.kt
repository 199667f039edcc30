/*
 * Starts MainActivity from the package's launcher intent and checks that Application.onCreate
 * finished, that the splash composes and that starting the activity hits the tamper check.
 * screenNodes and screenTexts are top-level helpers; MainScreenTest in this package uses
 * screenTexts too.
 */
package start

import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import app.monitor.AdManager
import app.startup.ReportPayloadEnricher
import belritec.flashlight.flashalertapp.flashlightapp.Application
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import locale.AppLocales
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Content descriptions of every node on the activity's Compose screen. */
fun screenNodes(activity: ComponentActivity): List<SemanticsNode> {
    // setContent puts a ComposeView first under the content frame; its first child exposes the
    // semantics owner.
    val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) { nodes.add(n); n.children.forEach { walk(it) } }
    // walk records each node before its children, so the list is in pre-order, starting from the
    // unmerged root.
    walk((compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    return nodes
}

/**
 * Nodes without a Text property contribute nothing; a node with several text values contributes
 * each one.
 */
fun screenTexts(activity: ComponentActivity): List<String> =
    screenNodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartsTheAppThroughItsApplicationAndShowsTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is Application)
        // The !! fails if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // Only create runs here; start is left for the assertThrows below.
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).create()
        // Application.onCreate ran to its last line, with the language list from the assets
        assertSame(ReportPayloadEnricher, AdManager.reportSettings.payloadEnricher)
        assertTrue(AppLocales.languages.isNotEmpty())
        // the first screen shows with the window: the splash's three pictures
        val activity = controller.visible().get()
        // Counts nodes whose content description is exactly one empty string.
        val pictures = screenNodes(activity).count { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        assertEquals(3, pictures)
        // the start-up work's tamper check (MainViewModel.loadAd) stays in force: an unsigned build stops there
        assertThrows(SecurityException::class.java) { controller.start() }
    }
}
