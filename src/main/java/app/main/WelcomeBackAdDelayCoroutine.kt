/*
 * Waits 300 ms, then shows the ad on backActivity; cancelling the coroutine during the delay
 * prevents the show.
 */
package app.main

import belritec.flashlight.flashalertapp.flashlightapp.activity.WelcomeBackActivity
import kotlinx.coroutines.delay

/**
 * 延迟后展示开屏广告的协程
 */
class WelcomeBackAdDelayCoroutine(
    private val activity: WelcomeBackActivity,
    private val backActivity: WelcomeBackActivity
) {
    suspend operator fun invoke() {
        delay(300)
        activity.adController.showAd(backActivity)
    }
}
