/*
 * Failure and a successful load both cancel the activity's loadJob, if set, before acting; a load
 * also logs the time since startTime through adController before showing the ad on backActivity.
 * Closing only finishes the activity.
 */
package app.main

import android.content.Context
import app.ads.AppOpenAdCallback
import belritec.flashlight.flashalertapp.flashlightapp.activity.WelcomeBackActivity

/**
 * 开屏广告回调：关闭或失败时结束页面，否则记录耗时并展示广告
 */
class WelcomeBackAdCallback(
    private val activity: WelcomeBackActivity,
    private val backActivity: WelcomeBackActivity
) : AppOpenAdCallback() {

    override fun onClosed() {
        activity.finish()
    }

    override fun onFailed(error: String) {
        activity.loadJob?.cancel(null)
        activity.finish()
    }

    override fun onLoaded(context: Context) {
        activity.adController.logElapsedTime(activity.applicationContext, activity.startTime)
        activity.loadJob?.cancel(null)
        activity.adController.showAd(backActivity)
    }
}
