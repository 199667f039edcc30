package ads

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ads.BackupInterstitial
import app.ads.PrimaryAdCard
import app.ads.SecondaryAdCard
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.ui.MainFlashlightPage
import bridge.AnalyticsBridge
import app.ads.TertiaryInterstitial
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdLauncher
import app.ads.AdSettings
import app.ads.AppOpenAdManager
import app.ads.InterstitialAdPlacement
import app.ads.InterstitialController
import app.ads.LocalInterstitial
import app.belritec.ui.SplashPage
import app.main.WelcomeBackAdCallback
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.ScreenLightActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.WelcomeBackActivity
import com.google.android.gms.common.AppOpenBackAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.ConfigProvider
import storage.AdUnitIds

/**
 * The full-screen placements on the ad stand-in: the ad-config service hands out a unit id for the
 * (blank) placement key, so a load completes with the placeholder ad.
 */
@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /** Runs main-looper tasks one at a time (the splash animates for ever, so idling never ends). */
    private fun idle(ms: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = android.os.SystemClock.uptimeMillis() + ms
        var n = 0
        while (n++ < 3000 && (looper.nextScheduledTaskTime.toMillis() in 1..end || !looper.isIdle)) looper.runOneTask()
    }

    @Before
    fun serveUnitIds() {
        AdUnitIds.served = mapOf("" to "placeholder-unit")
        ConfigProvider.served = emptyMap()
        AnalyticsBridge.properties.clear()
        AdSettings.lastInterstitialClosedTime = 0L
        AppOpenAdManager.lastShownTime = 0L
        for (ad in listOf(LocalInterstitial, InterstitialAdPlacement, InterstitialController)) {
            ad.interstitialAd = null
            ad.adShown = false
        }
    }

    @Test
    fun splashShowsItsInterstitialAfterConsentThenMovesOn() {
        // the start-up work's consent step (no form needed) lets the splash go on
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        idle()
        assertEquals(true, main.viewModel.loadingFlag.value)
        // behind the start-up tamper check: the splash page composed with that view model
        LocalInterstitial.useFallback = true
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val showSplash = mutableStateOf(true)
        host.setContent { SplashPage(main.viewModel, showSplash) }
        idle(500)
        assertTrue(LocalInterstitial.adShown)
        assertFalse(LocalInterstitial.isLoaded())
        assertFalse(showSplash.value)
    }

    @Test
    fun tabChangeInterstitialShowsOnlyWhenTheKillSwitchIsNotBlank() {
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // blank remote-config kill switch == blank expected value: the placement is off
        InterstitialAdPlacement.loadAd(main)
        idle()
        assertFalse(AdLauncher.showInterstitialIfReady(main, "main_guide_tab"))
        // a served value: the placement loads, shows, is dismissed, and the close time is kept
        ConfigProvider.served = mapOf("" to "on")
        InterstitialAdPlacement.loadAd(main)
        idle()
        assertTrue(AdLauncher.showInterstitialIfReady(main, "main_guide_tab"))
        idle()
        assertTrue(InterstitialAdPlacement.adShown)
        assertFalse(InterstitialAdPlacement.isLoaded())
        assertTrue(System.currentTimeMillis() - AdSettings.lastInterstitialClosedTime < 5_000)
    }

    @Test
    fun welcomeBackAdAfterReturningFromTheBackground() {
        Robolectric.buildActivity(ScreenLightActivity::class.java).setup()
        // the process comes back to the foreground: the observer the Application registered
        (AppOpenBackAdManager.lifecycleObserver as DefaultLifecycleObserver).onStart(ProcessLifecycleOwner.get())
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeBackActivity::class.java.name, started.component!!.className)
        // behind WelcomeBackActivity's signature checks: its listener and the app-open load
        val welcome = Robolectric.buildActivity(WelcomeBackActivity::class.java, started).get()
        welcome.adController.listener = WelcomeBackAdCallback(welcome, welcome)
        welcome.adController.loadAd(welcome.applicationContext)
        idle()
        assertTrue(welcome.isFinishing)
        assertTrue(System.currentTimeMillis() - AppOpenAdManager.lastShownTime < 5_000)
        assertFalse(AppOpenAdManager.isReady())
    }

    @Test
    fun nativeBannerLoadsAndShowsThePlaceholderAdInItsSlot() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val banner = BackupInterstitial()
        host.setContent { banner.Content(Modifier, RoundedCornerShape(12.dp), false) }
        idle(100)
        assertTrue(banner.isReady())
        val adView = banner.adView!!
        assertTrue(adView.parent is RelativeLayout)
        assertEquals(View.VISIBLE, adView.visibility)
        // no unit id from the ad-config service: the load is skipped and the slot is told
        AdUnitIds.served = emptyMap()
        val empty = TertiaryInterstitial()
        var failed = ""
        empty.stateListener = object : adstate.AdStateListener() {
            override fun onFailed(message: String) { failed = message }
        }
        empty.loadAd(host)
        assertTrue(failed.isNotEmpty())
        assertFalse(empty.isRequestInFlight)
    }

    @Test
    fun flashlightPageSlotShowsTheCardTheBridgeNames() {
        // the Dart module publishes the app's version (blank == blank): the page keeps its slot
        AnalyticsBridge.properties[""] = ""
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // the Dart module starts the chain: the first card loads and its listener preloads the second
        PrimaryAdCard.INSTANCE.preload(host)
        idle()
        assertTrue(PrimaryAdCard.INSTANCE.isReady())
        assertTrue(SecondaryAdCard.INSTANCE.isReady())
        host.setContent { MainFlashlightPage(MainViewModel()) }
        idle(100)
        // the page registered its slot; the Dart module names the card to show (ids are blank: the first wins)
        AnalyticsBridge.listeners["native_light_f|native_light_s"]!!.onAdLoaded(PrimaryAdCard.INSTANCE.getAdUnitId())
        idle()
        val adView = PrimaryAdCard.INSTANCE.adView!!
        assertTrue(adView.parent is RelativeLayout)
        assertEquals(View.VISIBLE, adView.visibility)
    }

    @Test
    fun frequencyRules() {
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        ConfigProvider.served = mapOf("" to "on")
        // an interstitial closed less than the 60 s interval ago: no new load
        AdSettings.lastInterstitialClosedTime = System.currentTimeMillis() - 30_000
        InterstitialAdPlacement.loadAd(main)
        idle()
        assertFalse(InterstitialAdPlacement.isLoaded())
        AdSettings.lastInterstitialClosedTime = System.currentTimeMillis() - 61_000
        InterstitialAdPlacement.loadAd(main)
        idle()
        assertTrue(InterstitialAdPlacement.isLoaded())
        // an app-open ad closed under 600 ms ago: no interstitial on top of it
        AppOpenAdManager.lastShownTime = System.currentTimeMillis()
        assertFalse(AdLauncher.showInterstitialIfReady(main, "set_page_back"))
        // the welcome-back page is not opened again within 120 s of the last app-open ad
        val screen = Robolectric.buildActivity(ScreenLightActivity::class.java).setup().get()
        AppOpenAdManager.lastShownTime = System.currentTimeMillis() - 60_000
        (AppOpenBackAdManager.lifecycleObserver as DefaultLifecycleObserver).onStart(ProcessLifecycleOwner.get())
        assertEquals(null, shadowOf(app).nextStartedActivity)
        AppOpenAdManager.lastShownTime = System.currentTimeMillis() - 121_000
        (AppOpenBackAdManager.lifecycleObserver as DefaultLifecycleObserver).onStart(ProcessLifecycleOwner.get())
        assertEquals(WelcomeBackActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        screen.finish()
    }
}
