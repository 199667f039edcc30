/*
 * Runs as the click action for switching pages, in a fixed order: a click hook, a check of a
 * fragment of the app signature, page-specific analytics and interstitial ads, and finally posting
 * the target page to MainViewModel. Shared state is read from viewModel.adLoaded and from
 * openState, which holds the page currently shown. A failed check calls SignatureVerifier.fail but
 * the method still continues to the page switch.
 */
package app.belritec.ui

import android.app.Activity
import androidx.compose.runtime.State
import app.ads.AdLauncher
import app.ads.InterstitialAdPlacement
import app.ads.InterstitialController
import app.ads.LocalInterstitial
import app.alert.AppPage
import app.click.ClickHandler
import app.config.ConfigProvider
import app.logging.AnalyticsLogger
import app.permission.ConfigStrings
import app.security.SignatureVerifier
import app.viewmodel.MainViewModel
import belritec.flashlight.flashalertapp.flashlightapp.ad.BaseInterstitial

/**
 * 切换到 [page] 时执行：校验、事件上报与广告，最后切换页面。
 */
internal class LaunchRouter(
    private val activity: Activity,
    private val page: AppPage,
    private val viewModel: MainViewModel,
    private val openState: State<AppPage>
) : Function0<Unit> {
    override fun invoke() {
        // Runs before anything else, so it is reached even if a later step throws.
        ClickHandler.onClick(activity)

        // Integrity check of a fragment of the signature against the expected value
        try {
            // Takes the 31 characters at positions 1511 to 1541; a shorter signature throws here
            // and the catch block calls fail.
            val signaturePart = SignatureVerifier
                .readSignature(activity)
                .substring(1511, 1542)
            val actual = signaturePart.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks between a partial byte check and a full
            // equality check on each click.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare a prefix of random length
                val last = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                // Ends with result 134217728 (0x8000000) when all compared bytes match, or 16 at
                // the first mismatch; if expected has fewer bytes than are compared, indexing
                // throws into the catch block.
                while (true) {
                    if (index > last) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // Only the all-match value xors to zero, so a mismatch result of 16 gives
                // 0x8000010 and triggers fail.
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            // Any exception in the check, including out-of-range indexes, is treated as a failed
            // check.
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        val mainSettings = AppPage.MainSettings
        if (mainSettings == page) {
            // The event is logged only when adLoaded holds true; false or null skip it.
            if (true == viewModel.adLoaded.value) {
                AnalyticsLogger.fallbackInstance.logQuietEvent(
                    activity,
                    "set_update_show"
                )
            }
            // Opening MainSettings always clears the alert state, whether or not the event was
            // logged.
            viewModel.updateAlertState(false, activity)
        }

        val mainGuide = AppPage.MainGuide
        if (mainGuide == page) {
            // For MainGuide, a fallback interstitial is tried only when this call does not return
            // true.
            val shouldShow = AdLauncher
                .showInterstitialIfReady(
                    activity,
                    "main_guide_tab"
                )
            if (shouldShow != true) {
                ConfigStrings.decode("", "")
                val enableConfig = ConfigProvider.getString(
                    ConfigStrings.decode("", ""),
                    ConfigStrings.decode("", "")
                )
                val enableValue = enableConfig.toIntOrNull()
                // A missing or non-numeric config value becomes 0, so only a value of exactly 1
                // shows the "main_guide" interstitial.
                if ((enableValue ?: 0) == 1) {
                    InterstitialController.showInterstitial("main_guide")
                }
            }
        } else {
            // Ads in this branch are shown only when leaving MainBelriTec for a different page.
            val currentOpenState = openState.value
            val stateMainFlash = AppPage.MainBelriTec
            if (stateMainFlash == currentOpenState) {
                if (page != stateMainFlash) {
                    // The candidate list holds just InterstitialAdPlacement.instance; the checks
                    // below pick the first placement found in it, clear its listener, then show
                    // its ad.
                    val targets = arrayOf<BaseInterstitial>(
                        InterstitialAdPlacement.instance
                    )
                    ConfigStrings.decode("", "")
                    ConfigStrings.decode("", "")
                    if (LocalInterstitial in targets) {
                        LocalInterstitial.setListener(null)
                        LocalInterstitial.showAd(activity)
                    } else if (InterstitialAdPlacement.instance in targets) {
                        InterstitialAdPlacement.instance.setListener(null)
                        InterstitialAdPlacement.instance.showAd(activity)
                    } else if (InterstitialController in targets) {
                        InterstitialController.setListener(null)
                        InterstitialController.showAd(activity)
                    }
                }
            }
        }

        // openState is read again here, so analytics test mode is switched on only when the target
        // differs from the page still shown.
        if (openState.value != page) {
            AnalyticsLogger.testMode = true
        }

        // Posting the page is the last step, so the switch happens after the checks and any ad
        // show calls have run.
        viewModel.postEvent(page)
    }
}
