package guide

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import app.alert.AppPage
import app.intent.RomIntentConfig
import app.permission.PermissionManager
import app.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The guide tab (AppPage.MainGuide) composed directly with the real MainViewModel, behind the
 * tab change and its tamper check.
 */
@RunWith(RobolectricTestRunner::class)
class GuideTabTest {
    private val app = RuntimeEnvironment.getApplication()

    private val romBattery = Intent().setClassName("com.rom.battery", "com.rom.battery.BackgroundAppsActivity")
    private val romAutoStart = Intent().setClassName("com.rom.security", "com.rom.security.AutoStartActivity")
    private val standardBattery = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        .setData(Uri.parse("package:" + app.packageName))

    /** The phone is of [brand]; the manager is made anew and the app's own start-up init has run. */
    private fun phone(brand: String) {
        ReflectionHelpers.setStaticField(Build::class.java, "MANUFACTURER", brand)
        PermissionManager.instance = null
        val deadline = System.currentTimeMillis() + 20_000
        while (PermissionManager.getInstance().initDone.value != true && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(true, PermissionManager.getInstance().initDone.value)
    }

    private fun resolves(vararg intents: Intent) {
        intents.forEach { intent ->
            val info = ResolveInfo()
            info.activityInfo = android.content.pm.ActivityInfo().apply {
                packageName = intent.component?.packageName ?: "com.android.settings"
                name = intent.component?.className ?: "com.android.settings.Settings"
            }
            shadowOf(app.packageManager).addResolveInfoForIntent(intent, info)
        }
    }

    /** The ROM config the manager reads (its slots name the ROM screens; empty: none for this phone). */
    private fun romConfig(config: RomIntentConfig) {
        PermissionManager.getInstance().initVendorHelper(app, config)
        ShadowLooper.idleMainLooper()
    }

    /** Composes [page] as the main screen's NavHost does, with its payload as the page's arg. */
    private fun show(activity: ComponentActivity, page: AppPage, onJump: (AppPage) -> Unit = {}) {
        activity.setContent { page.Content(NavHostController(activity), MainViewModel(), page.payload, onJump) }
        ShadowLooper.idleMainLooper()
    }

    private fun open(onJump: (AppPage) -> Unit = {}): ActivityController<ComponentActivity> {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        show(controller.get(), AppPage.MainGuide, onJump)
        return controller
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach { walk(it) } }
        walk((compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    private fun texts(activity: Activity) = nodes(activity).mapNotNull { text(it) }

    /** Texts of the popups open over the page (each its own window). */
    private fun popupTexts(): List<String> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = ReflectionHelpers.getField<List<View>>(global, "mViews")
        val all = mutableListOf<String>()
        fun walk(n: SemanticsNode) { text(n)?.let { all.add(it) }; n.children.forEach { walk(it) } }
        views.filter { it.javaClass.name.contains("PopupLayout") }
            .forEach { walk(((it as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    /** Clicks the [nth] clickable node showing [label] itself or through a child text. */
    private fun click(activity: Activity, label: String, nth: Int = 0, idle: Boolean = true) {
        nodes(activity).filter { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (text(n)?.startsWith(label) == true || n.children.any { text(it)?.startsWith(label) == true })
        }[nth].config[SemanticsActions.OnClick].action!!.invoke()
        // a Compose popup keeps posting frames, so the looper never idles under Robolectric
        if (idle) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) else repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun guideTabOpensAndAFaqRowOpensItsDetailWithItsText() {
        // no ROM screen resolves on this phone: no power-settings card above the six rows
        romConfig(RomIntentConfig())
        var jumped: AppPage? = null
        val activity = open { jumped = it }.get()
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.contains("Permission guide"))
        val titles = listOf("Not flashing for incoming calls", "Not flashing for SMS or notifications",
            "The app closes automatically", "Flash does not work", "Allow running in the background", "I don't know how to use it")
        assertEquals(shown.toString(), titles, shown.filter { it in titles })
        click(activity, "The app closes automatically")
        assertEquals(AppPage.GuideDetail, jumped)
        assertEquals("{\"GuideSlide\":2}", AppPage.GuideDetail.payload)
        // the detail page as the NavHost opens it, with the payload the row set
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        show(host, AppPage.GuideDetail)
        val detail = texts(host)
        assertTrue(detail.toString(), detail.contains("The app closes automatically"))
        assertTrue(detail.toString(), detail.contains("After that the app keeps running."))
    }

    @Test
    fun romWithConfigGetsItsOwnScreensAndTheTipOpensTheDialog() {
        phone("Xiaomi")
        resolves(romBattery, romAutoStart, standardBattery)
        romConfig(RomIntentConfig().apply {
            batteryIntents[1] = Intent(romBattery); batteryIntents[2] = Intent(romBattery)
            autoStartIntents[1] = Intent(romAutoStart); autoStartIntents[2] = Intent(romAutoStart)
        })
        val activity = open().get()
        // the background section's button, then the auto-start one
        click(activity, "Go to settings", 0)
        assertEquals(romBattery.component, shadowOf(activity).nextStartedActivity.component)
        click(activity, "Go to settings", 1)
        assertEquals(romAutoStart.component, shadowOf(activity).nextStartedActivity.component)
        // the tip row's "?" opens the power-setting bubble
        click(activity, "Flash alerts not working?", idle = false)
        assertTrue(popupTexts().toString(), popupTexts().any { it.startsWith("Tap \"Go to settings\"") })
    }

    @Test
    fun romWithoutConfigFallsBackToTheBatteryRequestAndAnExemptAppIsNotAsked() {
        phone("Xiaomi")
        resolves(romBattery, romAutoStart, standardBattery)
        romConfig(RomIntentConfig())
        val controller = open()
        val activity = controller.get()
        assertFalse(texts(activity).contains("Auto-start"))
        click(activity, "Set up")
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:" + app.packageName, request.dataString)
        // the exemption granted, the state is read again on resume: nothing left to ask
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        controller.pause().resume()
        ShadowLooper.idleMainLooper()
        assertFalse(texts(activity).toString(), texts(activity).contains("Run in background"))
        assertNull(shadowOf(activity).nextStartedActivity)
        // the page's lifecycle observer reports the page view on each resume: the first and this one
        assertEquals(2, ShadowLog.getLogs().count { it.msg == "logEvent: goto_guide {}" })
    }
}
