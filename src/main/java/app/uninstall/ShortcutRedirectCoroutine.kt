/*
 * Suspend block run in a coroutine scope: it waits 2000 ms, then opens UninstallGuideActivity and
 * finishes the held ShortcutWelcomeActivity. If the coroutine is cancelled during the delay,
 * neither step runs.
 */
package app.uninstall

import android.content.Intent

import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.ShortcutWelcomeActivity
import belritec.flashlight.flashalertapp.flashlightapp.activity.shortcut.UninstallGuideActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShortcutRedirectCoroutine(@JvmField val activity: ShortcutWelcomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 1. 停留 2000 毫秒 (2 秒)
        delay(2000L)

        // 2. 延时结束，执行页面跳转
        activity.startActivity(Intent(activity, UninstallGuideActivity::class.java))

        // 3. 关闭当前页面
        activity.finish()
    }
}
