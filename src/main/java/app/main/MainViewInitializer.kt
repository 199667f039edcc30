/*
 * Runs the main screen's start-up in a fixed order inside a coroutine: an update check gated by
 * two config flags, the consent form or its ready callback, a lifecycle-bound observer, the
 * FlashService launcher, IO work for launch statistics and the launch intent, and finally the
 * main_show event. Consent completion goes through FlashState.readyCallback, which is set to a
 * MainActivityReadyCallback before the form decision.
 */
package app.main

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.viewmodel.FlashStateObserver
import app.upgrade.UpgradeCheckCallback
import app.logging.AnalyticsLogger
import app.ui.switches.FlashState
import app.logging.Analytics
import app.permission.BrandPrefs
import app.consent.ConsentCallback
import app.consent.SessionHolder
import belritec.flashlight.flashalertapp.flashlightapp.activity.MainActivity
import belritec.flashlight.flashalertapp.flashlightapp.service.FlashService
import remote.AdSdkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewInitializer(private val activity: MainActivity) {

    suspend operator fun invoke() {

        // 1. 初始化版本检测（使用 lifecycleScope）
        val helper = activity.upgradeChecker
        val scope = activity.lifecycleScope
        val sdkManager = AdSdkManager.getInstance()
        sdkManager.init()
        // store.get() yields a pair; the check runs if either the first or the second flag is
        // true, e.g. (false, true) still checks for updates.
        val mainCheck = sdkManager.config.store.get().first
        val sdkManager2 = AdSdkManager.getInstance()
        sdkManager2.init()
        val sideCheck = sdkManager2.config.store.get().second
        if (mainCheck || sideCheck) {
            helper.getUpdateManager().checkForUpdate(activity, UpgradeCheckCallback(
                helper,
                mainCheck,
                sideCheck,
                activity,
                scope
            )
            )
        }

        // 2. 隐私同意表单
        FlashState.readyCallback = MainActivityReadyCallback(
            activity
        )

        BrandPrefs.getString("", "")
        // The callback is assigned before this branch so the else path can invoke it at once,
        // marking consent as passed and letting the splash continue.
        if (FlashState.ready) {
            // 展示同意表单
            val session = SessionHolder.get()
            val appContext = activity.applicationContext
            try {
                val form = session.form
                // A missing form or any throwable while showing it is reported to the session
                // listener as an error instead of propagating; with a null listener nothing is
                // reported.
                if (form != null) {
                    session.listener?.onShow()
                    form.show(activity, ConsentCallback(session, appContext))
                } else {
                    session.listener?.onError("consentForm is null")
                }
            } catch (t: Throwable) {
                AnalyticsLogger.logException(t)
                session.listener?.onError("showConsentForm exception ${t.message}")
            }
        } else {
            // 无需展示表单，直接回调
            FlashState.readyCallback?.invoke()
        }

        // 3. 观察闪光灯状态
        val vm = activity.viewModel
        BrandPrefs.getString("", "")
        // The observer is tied to the activity's lifecycle, so updates reach FlashStateObserver
        // only while the activity is active.
        vm.progressVisible.observe(
            activity,
            Observer(FlashStateObserver(vm, activity))
        )

        // 4. 启动 Service
        val launcher = FlashService.launcher
        launcher.launchMainActivity(activity)

        // 5. 切换到 IO 执行统计与权限检查
        if (!activity.fromShortcut && !activity.fromShortcutUninstall) {
            // withContext suspends until the IO work ends, so stats, intent handling and the final
            // event run strictly in this order; shortcut and shortcut-uninstall launches skip the
            // stats.
            withContext(Dispatchers.IO) {
                MainViewStatsReporter(activity).invoke()
            }
        }

        // 6. 切换到 IO 处理启动 Intent
        if (!activity.isRestoredState) {
            withContext(Dispatchers.IO) {
                MainViewIntentDispatcher(activity).invoke()
            }
        }

        // 7. 主页面展示事件
        BrandPrefs.getString("", "")
        val action = BrandPrefs.getString("", "")
        val label = "main_show" + BrandPrefs.getString(
            "",
            ""
        )
        // The main_show event is sent only while analytics logging is enabled.
        if (AnalyticsLogger.analyticsEnabled) {
            Analytics.logEvent(
                activity,
                action,
                label
            )
        }
    }
}
